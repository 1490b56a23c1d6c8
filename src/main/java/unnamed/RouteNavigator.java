package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that navigates to the screen for the current onboarding state. It never suspends;
 * invoke runs it at once and returns Unit.
 */
public final class RouteNavigator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavigationHolder holder;
    public final MutableState state;

    public RouteNavigator(NavigationHolder holder, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RouteNavigator(holder, state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RouteNavigator navigator = (RouteNavigator) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        navigator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoreUtils.throwOnFailure(result);
        NavigationHolder holder = this.holder;
        NavigationController controller = holder.controller;
        // Without a current back stack entry nothing happens. The check is repeated just before
        // navigating.
        if (controller.currentEntry() != null) {
            OnboardingState value = (OnboardingState) state.getValue();
            Intrinsics.checkNotNullParameter(value, "state");
            String route;
            // Routes follow the ordinal order of OnboardingState, so reordering that enum changes
            // which screen opens. An ordinal outside 0 to 9 throws.
            switch (value.ordinal()) {
                case 0:
                    route = "checking";
                    break;
                case 1:
                    route = "language_selection";
                    break;
                case 2:
                    route = "bluetooth_check";
                    break;
                case 3:
                    route = "location_check";
                    break;
                case 4:
                    route = "battery_optimization";
                    break;
                case 5:
                    route = "permission_explanation";
                    break;
                case 6:
                    route = "permission_requesting";
                    break;
                case 7:
                    route = "initializing";
                    break;
                case 8:
                    {
                        List destinations = ChatDefaults.destinations;
                        route = "chat";
                        break;
                    }
                case 9:
                    route = "error";
                    break;
                default:
                    throw new IllegalStateFail(0);
            }
            if (controller.currentEntry() != null) {
                NavCallback options = NavCallbacks.create(new SwitchFunction(13, holder));
                // Navigating before a graph is set, or to a route the graph lacks, throws
                // IllegalArgumentException.
                if (controller.graph == null) {
                    String message = "Cannot navigate to " + route + ". Navigation graph has not been set for NavController "
                            + controller + ".";
                    throw new IllegalArgumentException(message.toString());
                }
                RouteGraph graph = controller.routeGraph();
                RouteMatch match = graph.findRoute(route, true, graph);
                if (match == null) {
                    throw new IllegalArgumentException(StringJoin.concat("Navigation destination that matches route ", route,
                            " cannot be found in the navigation graph ").append(controller.graph).toString());
                }
                NavState destination = match.destination;
                Bundle bundle = destination.buildArguments(match.arguments);
                // A destination that builds no arguments still gets an empty bundle, because the
                // deep link intent is stored in it.
                if (bundle == null) {
                    bundle = CallbackBase.bundleOf(Arrays.copyOf(new KeyValue[0], 0));
                }
                int counter = NavState.counter;
                String uriString = UriUtils.toUriString((String) destination.routeInfo.route);
                Intrinsics.checkNotNullParameter(uriString, "uriString");
                Uri uri = Uri.parse(uriString);
                Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                controller.owner.getClass();
                // The intent carries only the route's URI, with no type and no action, under the
                // navigation library's deep link key.
                Intent intent = new Intent();
                intent.setDataAndType(uri, null);
                intent.setAction(null);
                bundle.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
                controller.navigate(destination, bundle, options);
            }
        }
        return Unit.INSTANCE;
    }
}
