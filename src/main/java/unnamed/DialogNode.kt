package unnamed

import androidx.navigation.NavDestination
import androidx.navigation.Navigator

/**
 * The destination the DialogNavigator copy creates: a plain NavDestination of its navigator (named
 * "dialog" by the navigator's @Navigator.Name), so routes and arguments are the base class's.
 */
class DialogNode(navigator: Navigator<out NavDestination>) : NavDestination(navigator)
