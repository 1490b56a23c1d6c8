@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavigator

/** The scope NavHost's enter/exit transition lambdas run in. */
typealias H7 = AnimatedContentTransitionScope<NavBackStackEntry>

/** Holder of the destination hierarchy walk NavHost uses to look up transitions. */
object CX {
    /** [destination] and then each graph that encloses it, innermost first. */
    @JvmStatic
    fun u(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy
}

/** The entry being navigated to. */
fun H7.d(): NavBackStackEntry = targetState

/** The entry being navigated away from. */
fun H7.b(): NavBackStackEntry = initialState

val NavBackStackEntry.d: NavDestination
    get() = destination

/** True while the navigator is popping its back stack. */
val ComposeNavigator.d: MutableState<Boolean>
    get() = isPop

val ComposeNavigator.Destination.k: (H7.() -> EnterTransition?)?
    get() = enterTransition

val ComposeNavigator.Destination.l: (H7.() -> ExitTransition?)?
    get() = exitTransition

val ComposeNavigator.Destination.m: (H7.() -> EnterTransition?)?
    get() = popEnterTransition

val ComposeNavigator.Destination.n: (H7.() -> ExitTransition?)?
    get() = popExitTransition
