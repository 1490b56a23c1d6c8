package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Static holder the restart lambdas call: tag is Compose's updateChangedFlags, which turns the
 * $changed bits a composable stored into the bits for its recomposition.
 */
public final class sZ {
    private sZ() {
    }

    public static int tag(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
