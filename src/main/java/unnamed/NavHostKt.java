package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.ComposeNavigator;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * NavGraphBuilder.composable(route, arguments, deepLinks, enter, exit, popEnter, popExit, content)
 * in its compiled default-mask shape: a composable destination built by SpecBuilder and added to
 * the graph.
 */
public final class NavHostKt {
    private NavHostKt() {
    }

    /**
     * mask bit 1 defaults arguments and bit 2 deepLinks to empty lists; bits 5 and 6 default the
     * pop transitions to the enter and exit transitions; bit 7 (size transform) is always null.
     */
    public static void addDestination(NavGraphBuilder builder, String route, List arguments, List deepLinks, Function1 enterTransition, Function1 exitTransition, Function1 popEnterTransition, Function1 popExitTransition, ComposableLambdaImpl content, int mask) {
        if ((mask & 2) != 0 || arguments == null) {
            arguments = Collections.emptyList();
        }
        if ((mask & 4) != 0 || deepLinks == null) {
            deepLinks = Collections.emptyList();
        }
        if ((mask & 8) != 0) {
            enterTransition = null;
        }
        if ((mask & 16) != 0) {
            exitTransition = null;
        }
        if ((mask & 32) != 0) {
            popEnterTransition = enterTransition;
        }
        if ((mask & 64) != 0) {
            popExitTransition = exitTransition;
        }
        ComposeNavigator navigator = builder.getProvider().getNavigator(ComposeNavigator.class);
        SpecBuilder destination = new SpecBuilder(navigator, route, content);
        for (Object item : arguments) {
            NamedNavArgument argument = (NamedNavArgument) item;
            destination.argument(argument.getName(), argument.getArgument());
        }
        for (Object item : deepLinks) {
            destination.deepLink((NavDeepLink) item);
        }
        destination.leadingSpec = enterTransition;
        destination.trailingSpec = exitTransition;
        destination.topSpec = popEnterTransition;
        destination.bottomSpec = popExitTransition;
        destination.centerSpec = null;
        builder.destination(destination);
    }
}
