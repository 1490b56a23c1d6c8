package unnamed;

import androidx.navigation.NavHostController;

/**
 * The activity's navigation controller as the onboarding and chat content hand it around
 * (RouteNavigator navigates through it).
 */
public final class NavigationHolder {
    public final NavHostController controller;

    public NavigationHolder(NavHostController controller) {
        this.controller = controller;
    }
}
