/*
 * Holds a shared row Modifier built once at class load. A layout from RowLayoutLambda gets
 * semantics from RowSemanticsLambda, and the result is passed to layout.b.m with ITEM_SPACING, 0
 * and 2.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public abstract class LayoutDefaults {
    public static final float ITEM_SPACING = 10;
    public static final Modifier ROW_MODIFIER = androidx.compose.foundation.layout.b.m(
            SemanticsModifiers.semantics(
                    androidx.compose.ui.layout.b.c(LayoutCompanion.INSTANCE, RowLayoutLambda.INSTANCE), true,
                    RowSemanticsLambda.INSTANCE),
            ITEM_SPACING, 0.0F, 2);
}
