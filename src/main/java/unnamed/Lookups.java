/*
 * Two shared horizontal alignment lines, built with MinFunction.MIN and MaxFunction.MAX as the
 * functions that merge their positions.
 */
package unnamed;

import androidx.compose.ui.layout.HorizontalAlignmentLine;

public abstract class Lookups {
    public static final HorizontalAlignmentLine FIRST_LOOKUP = new HorizontalAlignmentLine(MinFunction.MIN);
    public static final HorizontalAlignmentLine SECOND_LOOKUP = new HorizontalAlignmentLine(MaxFunction.MAX);
}
