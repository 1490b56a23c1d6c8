/*
 * Implements the navigator for "activity" destinations. It walks the wrappers of the given context
 * to find the Activity hosting it. Navigating always throws, because no Intent is set. Popping the
 * back stack finishes the found Activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.navigation.ActivityNavigator.Destination as ActivityTarget
import androidx.navigation.ActivityNavigator.Destination as BackStackEntryState
import androidx.navigation.Navigator.Name as DestinationKind
import unnamed.ActivityNavigatorBase as BackStackStore

@DestinationKind("activity")
public open class ActivityDestination(
    context: Context,
) : BackStackStore() {
    /**
     * generateSequence follows baseContext until a non-wrapper yields null. The first Activity in
     * that chain is kept; if there is none, for example with an application context, the field is
     * null.
     */
    private val activity: Activity? = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
        .firstOrNull { it is Activity } as Activity?

    public final override fun createDestination(): BackStackEntryState = ActivityTarget(this)

    public final override fun navigate(state: BackStackEntryState): BackStackEntryState {
        val backStackEntry = state as ActivityTarget
        throw IllegalStateException(
            "Destination ${backStackEntry.entry.displayName} does not have an Intent set."
        )
    }

    /**
     * Returns false when no Activity was found, so nothing is finished.
     */
    public final override fun popBackStack(): Boolean {
        val curActivity = activity
        return if (curActivity != null) {
            curActivity.finish()
            true
        } else {
            false
        }
    }
}
