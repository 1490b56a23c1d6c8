package unnamed;

import android.content.Context;
import android.content.ContextWrapper;

import com.torrara.noghteha.model.NoghtehaMessage;
import com.torrara.noghteha.ui.viewmodel.MessagingViewModel;
import androidx.compose.animation.AnimatedContentTransitionScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationCallbacks implements Function1 {
    public final int kind;

    public NavigationCallbacks(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                NavEntry navEntry = (NavEntry) obj;
                Intrinsics.checkNotNullParameter(navEntry, "");
                return (String) ((ArgumentList) navEntry.getArguments()).get(1);
            case 1:
                NavEntry navEntry2 = (NavEntry) obj;
                Intrinsics.checkNotNullParameter(navEntry2, "");
                return (String) ((ArgumentList) navEntry2.getArguments()).get(1);
            case 2:
                NavEntry navEntry3 = (NavEntry) obj;
                Intrinsics.checkNotNullParameter(navEntry3, "");
                return (String) ((ArgumentList) navEntry3.getArguments()).get(0);
            case 3:
                NoghtehaMessage noghtehaMessage = (NoghtehaMessage) obj;
                Intrinsics.checkNotNullParameter(noghtehaMessage, "");
                return noghtehaMessage.getId();
            case 4:
                NoghtehaMessage noghtehaMessage2 = (NoghtehaMessage) obj;
                Intrinsics.checkNotNullParameter(noghtehaMessage2, "");
                return noghtehaMessage2.getType();
            case 5:
                return MessagingViewModel.route((String) obj);
            case 6:
                InitializerScope initializerScope = (InitializerScope) obj;
                Intrinsics.checkNotNullParameter(initializerScope, "$this$initializer");
                return new ViewModelInit(ByteArrays.createStateHandle(initializerScope));
            case 7:
                InitializerScope initializerScope2 = (InitializerScope) obj;
                return new DefaultViewModelInit(ByteArrays.createStateHandle(initializerScope2));
            case 8:
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "");
                if (context instanceof ContextWrapper) {
                    return ((ContextWrapper) context).getBaseContext();
                }
                return null;
            case 9:
                BackStackEntryState backStackEntryState = (BackStackEntryState) obj;
                Intrinsics.checkNotNullParameter(backStackEntryState, "");
                return backStackEntryState.destination.id;
            case 10:
                BackStackEntryState backStackEntryState2 = (BackStackEntryState) obj;
                Intrinsics.checkNotNullParameter(backStackEntryState2, "destination");
                NavGraphEntry navGraphEntry = backStackEntryState2.parent;
                if (navGraphEntry == null || navGraphEntry.navGraph.startDestinationId != backStackEntryState2.destination.id) {
                    return null;
                }
                return navGraphEntry;
            case 11:
                BackStackEntryState backStackEntryState3 = (BackStackEntryState) obj;
                Intrinsics.checkNotNullParameter(backStackEntryState3, "destination");
                NavGraphEntry navGraphEntry2 = backStackEntryState3.parent;
                if (navGraphEntry2 == null || navGraphEntry2.navGraph.startDestinationId != backStackEntryState3.destination.id) {
                    return null;
                }
                return navGraphEntry2;
            case 12:
                ParseOptions parseOptions = (ParseOptions) obj;
                Intrinsics.checkNotNullParameter(parseOptions, "$this$navOptions");
                parseOptions.strictMode = true;
                return Unit.INSTANCE;
            case 13:
                Intrinsics.checkNotNullParameter((InitializerScope) obj, "$this$initializer");
                return new NavControllerViewModel();
            case 14:
                BackStackEntryState backStackEntryState4 = (BackStackEntryState) obj;
                Intrinsics.checkNotNullParameter(backStackEntryState4, "");
                return backStackEntryState4.parent;
            case 15:
                BackStackEntryState backStackEntryState5 = (BackStackEntryState) obj;
                Intrinsics.checkNotNullParameter(backStackEntryState5, "");
                if (backStackEntryState5 instanceof NavGraphEntry) {
                    NavGraphState navGraph = ((NavGraphEntry) backStackEntryState5).navGraph;
                    return navGraph.findNode(navGraph.startDestinationId);
                }
                return null;
            case 16:
            case 18:
            case 20:
            case 23:
            case 25:
            case 27:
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
