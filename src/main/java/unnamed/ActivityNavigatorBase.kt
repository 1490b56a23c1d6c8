package unnamed

import android.os.Bundle
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Navigator base of the activity navigator copy: navigation hands it the destination alone (the
 * arguments, options and extras go unused there) and takes back the destination navigated to.
 */
abstract class ActivityNavigatorBase : Navigator<ActivityNavigator.Destination>() {
    abstract fun navigate(state: ActivityNavigator.Destination): ActivityNavigator.Destination

    override fun navigate(
        destination: ActivityNavigator.Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?,
    ): NavDestination? = navigate(destination)
}

/** The navigation destination an activity target stands for: the target itself. */
val ActivityNavigator.Destination.entry: NavDestination
    get() = this
