/*
 * Places one Placeable at offset 0,0 with zero z-index inside a placement scope. caseIndex 0 uses
 * place, which ignores layout direction. Any other value uses placeRelative, which mirrors the x
 * position in right-to-left layouts.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlacementCallback implements Function1 {
    public final int caseIndex;

    public final Placeable target;

    public PlacementCallback(Placeable packedSize, int index) {
        this.caseIndex = index;
        this.target = packedSize;
    }

    @Override
    public final Object invoke(Object object) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) object;

        switch (this.caseIndex) {
            case 0:
                placementScope.place(target, 0, 0, 0.0f);
                return Unit.INSTANCE;
            default:
                placementScope.placeRelative(target, 0, 0, 0.0f);
                return Unit.INSTANCE;
        }
    }
}
