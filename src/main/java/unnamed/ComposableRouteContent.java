/*
 * A four-argument function used as navigation route content. It receives the animated content
 * scope, the back stack entry, a Composer and a changed-flags number. It checks that the scope and
 * the entry are non-null, then renders CommonUtils.LoadingIndicator with the stored Modifier. Both
 * kind branches run identical code, so kind does not change what is drawn.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.Modifier;

public final class ComposableRouteContent implements Function4 {
    /**
     * Despite its name, this field holds the Modifier that is passed straight to LoadingIndicator.
     */
    public final Modifier content;
    public final int kind;

    public ComposableRouteContent(Modifier content, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry it = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                CommonUtils.LoadingIndicator(this.content, composer, 6);
                return Unit.INSTANCE;
            default:
                AnimatedContentScope composable2 = (AnimatedContentScope) obj;
                NavBackStackEntry it2 = (NavBackStackEntry) obj2;
                Composer composer2 = (Composer) obj3;
                ((Number) obj4).intValue();
                Intrinsics.checkNotNullParameter(composable2, "$this$composable");
                Intrinsics.checkNotNullParameter(it2, "it");
                CommonUtils.LoadingIndicator(this.content, composer2, 6);
                return Unit.INSTANCE;
        }
    }
}
