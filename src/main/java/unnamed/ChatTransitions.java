package unnamed;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Pop transitions of the chat route: kind 1 is pop-enter, kind 2 pop-exit. chatEnabled is the
 * value captured when the graph was built: once onboarding is complete the chat fades like the
 * other routes; before that it is not the visible screen, so popping to or from it does not animate.
 */
public final class ChatTransitions implements Function1 {
    public final int kind;
    public final boolean chatEnabled;

    public ChatTransitions(int kind, boolean chatEnabled) {
        this.kind = kind;
        this.chatEnabled = chatEnabled;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) obj, "$this$composable");
        if (this.kind == 1) {
            return this.chatEnabled ? StringResources.enterTransition() : EnterTransition.Companion.getNone();
        }
        return this.chatEnabled ? StringResources.exitTransition() : ExitTransition.Companion.getNone();
    }
}
