/*
 * A coroutine body that moves the navigation controller to the screen for the current onboarding
 * state. invokeSuspend reads the state's value, maps its ordinal to a route string and navigates
 * there. The navigation pops the back stack to the graph's start destination, or to the current
 * route when there is no graph. Nothing happens while the controller has no back stack entry.
 * invoke creates a fresh instance for each call and always returns Unit.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;
import java.util.List;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptions;
import androidx.navigation.NavOptionsBuilderKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class RouteNavigator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavigationHolder holder;
    public final State state;

    public RouteNavigator(NavigationHolder holder, State state, Continuation continuation) {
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
        // The result of invokeSuspend is discarded; the caller always gets Unit.
        navigator.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        NavigationHolder holder = this.holder;
        NavHostController controller = holder.controller;
        // With an empty back stack the state is not read and no navigation happens.
        if (controller.getCurrentBackStackEntry() != null) {
            OnboardingState value = (OnboardingState) state.getValue();
            Intrinsics.checkNotNullParameter(value, "state");
            String route;
            // Ordinals 0 to 9 each map to one route string; for example, ordinal 3 navigates to
            // "location_check".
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
                        List destinations = ChatRoute.arguments;
                        route = "chat";
                        break;
                    }
                case 9:
                    route = "error";
                    break;
                default:
                    // Any ordinal outside 0 to 9 throws NoWhenBranchMatchedException and no
                    // navigation happens.
                    throw new NoWhenBranchMatchedException();
            }
            // The back stack is checked again just before navigating.
            if (controller.getCurrentBackStackEntry() != null) {
                // Pop up to the graph's start destination (inclusive), falling back to the current
                // route; set on both paths, so the destination is never stacked twice on top.
                NavOptions options = NavOptionsBuilderKt.navOptions(builder -> {
                    try {
                        builder.popUpTo(controller.getGraph().getStartDestinationId(), popUp -> {
                            popUp.setInclusive(true);
                            return Unit.INSTANCE;
                        });
                    } catch (IllegalStateException e) {
                        NavBackStackEntry current = controller.getCurrentBackStackEntry();
                        String currentRoute = current != null ? current.getDestination().getRoute() : null;
                        if (currentRoute != null) {
                            builder.popUpTo(currentRoute, popUp -> {
                                popUp.setInclusive(true);
                                return Unit.INSTANCE;
                            });
                        }
                    }
                    builder.setLaunchSingleTop(true);
                    return Unit.INSTANCE;
                });
                // The route string must match a destination route in the controller's graph.
                controller.navigate(route, options);
            }
        }
        return Unit.INSTANCE;
    }
}
