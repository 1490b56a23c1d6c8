package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Places target at offset (0, 0) in the given placement scope.
 */
public final class PlacementCallback implements Function1 {
    public final int caseIndex;

    public final PackedSize target;

    public PlacementCallback(PackedSize packedSize, int index) {
        this.caseIndex = index;
        this.target = packedSize;
    }

    @Override
    public final Object invoke(Object object) {
        PlacementBase placementScope = (PlacementBase) object;

        // Index 0 uses placeAt. Any other index uses placeRelative.
        switch (this.caseIndex) {
            case 0:
                PlacementBase.placeAt(placementScope, target, 0, 0);
                return Unit.INSTANCE;
            default:
                PlacementBase.placeRelative(placementScope, target, 0, 0);
                return Unit.INSTANCE;
        }
    }
}
