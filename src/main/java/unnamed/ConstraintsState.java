/*
 * Fixed measure result that holds a width, a height and an alignment-line map; it places nothing
 * and has no rulers.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class ConstraintsState implements androidx.compose.ui.layout.MeasureResult {
    public final Map alignmentLines;
    public final int height;
    public final int width;

    public ConstraintsState(int i, int i2, Map map) {
        this.width = i;
        this.height = i2;
        this.alignmentLines = map;
    }

    /**
     * Placing does nothing, so only the size and alignment lines matter to whoever reads this
     * result.
     */
    @Override
    public final void placeChildren() {
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Function1 getRulers() {
        return null;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
