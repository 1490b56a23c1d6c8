/*
 * One single-argument function class that covers many small navigation and lookup callbacks,
 * chosen by the kind fixed at construction, with invoke switching on it. Kinds 0–2 pull text from
 * a regex match, 3–4 read message fields and 5 builds a chat route. Kinds 6, 7 and 13 create view
 * models from CreationExtras, and 8–11 and 14–15 walk contexts and navigation destinations. Kind
 * 12 turns on state restore in nav options, and 16 and above return enter or exit transitions.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.ui.ChatViewModel;
import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import java.util.List;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.compose.BackStackEntryIdViewModel;

public final class NavigationCallbacks implements Function1 {
    /**
     * Picks the case in invoke; values above 28 or below 0 take the default branch and yield an
     * enter transition.
     */
    public final int kind;

    public NavigationCallbacks(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MatchResult navEntry = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(navEntry, "");
                // Kinds 0 and 1 return the first capture group; the pattern must define at least
                // one group, or get(1) throws.
                return (String) ((List) navEntry.getGroupValues()).get(1);
            case 1:
                MatchResult navEntry2 = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(navEntry2, "");
                return (String) ((List) navEntry2.getGroupValues()).get(1);
            case 2:
                MatchResult navEntry3 = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(navEntry3, "");
                // Kind 2 returns the whole matched text, which is group 0.
                return (String) ((List) navEntry3.getGroupValues()).get(0);
            case 3:
                NoghtehaMessage noghtehaMessage = (NoghtehaMessage) obj;
                Intrinsics.checkNotNullParameter(noghtehaMessage, "");
                // Kinds 3 and 4 read a message's id and type; a null message throws before the
                // read.
                return noghtehaMessage.getId();
            case 4:
                NoghtehaMessage noghtehaMessage2 = (NoghtehaMessage) obj;
                Intrinsics.checkNotNullParameter(noghtehaMessage2, "");
                return noghtehaMessage2.getType();
            case 5:
                return ChatViewModel.route((String) obj);
            case 6:
                CreationExtras initializerScope = (CreationExtras) obj;
                Intrinsics.checkNotNullParameter(initializerScope, "$this$initializer");
                // Kinds 6 and 7 each pass the result of ByteArrays.createStateHandle on the extras
                // into a new view model; only kind 6 checks the extras for null first.
                return new BackStackEntryIdViewModel(ByteArrays.createStateHandle(initializerScope));
            case 7:
                CreationExtras initializerScope2 = (CreationExtras) obj;
                return new DefaultViewModelInit(ByteArrays.createStateHandle(initializerScope2));
            case 8:
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "");
                if (context instanceof ContextWrapper) {
                    // Unwraps one level only; a Context that is not a wrapper gives null, so
                    // repeated calls walk down to the innermost base context.
                    return ((ContextWrapper) context).getBaseContext();
                }
                return null;
            case 9:
                NavDestination backStackEntryState = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(backStackEntryState, "");
                return backStackEntryState.getId();
            case 10:
                NavDestination backStackEntryState2 = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(backStackEntryState2, "destination");
                NavGraph navGraphEntry = backStackEntryState2.getParent();
                // Kinds 10 and 11 return the parent graph only when this destination is that
                // graph's start. With a parent start id of 5, a destination id of 5 gives the
                // parent, while id 6 gives null, as does a destination with no parent.
                if (navGraphEntry == null || navGraphEntry.getStartDestinationId() != backStackEntryState2.getId()) {
                    return null;
                }
                return navGraphEntry;
            case 11:
                NavDestination backStackEntryState3 = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(backStackEntryState3, "destination");
                NavGraph navGraphEntry2 = backStackEntryState3.getParent();
                if (navGraphEntry2 == null || navGraphEntry2.getStartDestinationId() != backStackEntryState3.getId()) {
                    return null;
                }
                return navGraphEntry2;
            case 12:
                NavOptionsBuilder parseOptions = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(parseOptions, "$this$navOptions");
                // Navigation with these options restores the saved state of the target.
                parseOptions.setRestoreState(true);
                return Unit.INSTANCE;
            case 13:
                Intrinsics.checkNotNullParameter((CreationExtras) obj, "$this$initializer");
                return new NavControllerViewModel();
            case 14:
                NavDestination backStackEntryState4 = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(backStackEntryState4, "");
                // Kind 14 returns the parent graph, which is null for a root destination.
                return backStackEntryState4.getParent();
            case 15:
                NavDestination backStackEntryState5 = (NavDestination) obj;
                Intrinsics.checkNotNullParameter(backStackEntryState5, "");
                if (backStackEntryState5 instanceof NavGraph) {
                    NavGraph navGraph = (NavGraph) backStackEntryState5;
                    // For a graph, resolves its start destination node; any other destination
                    // gives null.
                    return navGraph.findNode(navGraph.getStartDestinationId());
                }
                return null;
            case 16:
            case 18:
            case 20:
            case 23:
            case 25:
            case 27:
                // The kinds listed here, and the default, return the enter transition; 17, 19, 21,
                // 22, 24, 26 and 28 return the exit one, so check both lists before reusing a
                // kind.
                Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) obj, "$this$composable");
                return StringResources.enterTransition();
            case 17:
            case 19:
            case 21:
            case 22:
            case 24:
            case 26:
            case 28:
                Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) obj, "$this$composable");
                return StringResources.exitTransition();
            default:
                Intrinsics.checkNotNullParameter((AnimatedContentTransitionScope) obj, "$this$composable");
                return StringResources.enterTransition();
        }
    }
}
