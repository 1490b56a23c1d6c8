package unnamed;

/**
 * Takes the index of the route the user picked (SwitchFunction kind 9 hands it on).
 */
public interface RouteController {
    Object onRouteSelected(int routeIndex);
}
