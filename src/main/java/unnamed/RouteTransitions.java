package unnamed;

import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Enter and exit transitions of the checking, initializing, error and chat routes; kind picks the
 * route and direction. All of them are the shared 700 ms fades.
 */
public final class RouteTransitions implements Function1 {
    public final int kind;

    public RouteTransitions(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) obj, "$this$composable");
        switch (this.kind) {
            // Exits: initializing (0), error (2) and chat (5).
            case 0:
            case 2:
            case 5:
                return StringResources.exitTransition();
            // Enters: error (1), checking (3) and chat (4).
            default:
                return StringResources.enterTransition();
        }
    }
}
