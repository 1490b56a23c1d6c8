/*
 * Picks a Compose navigation transition for a back-stack entry by checking a chain of
 * destinations. When kind is 0 it reads the destination through d() and returns an enter
 * transition (rE). Any other kind reads it through b() and returns an exit transition (hF). It
 * walks the sequence from CX.u(destination) and returns the first non-null result from an nq
 * element's optional lambda. If no element gives one, it calls fallback or defaultResolver. The
 * boolean in stateHolder.d, or enabled, decides which lambda pair and which final resolver are
 * used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.animation.EnterTransition as rE
import androidx.compose.animation.ExitTransition as hF
import androidx.navigation.compose.ComposeNavGraphNavigator.ComposeNavGraph as lq
import androidx.navigation.compose.ComposeNavigator as oq
import androidx.navigation.compose.ComposeNavigator.Destination as nq

class DestinationResolver(
    val stateHolder: oq,
    val fallback: Function1<H7, Any?>,
    val defaultResolver: Function1<H7, Any?>,
    val enabled: MutableState<Boolean>,
    val kind: Int,
) : Function1<H7, Any?> {
    override fun invoke(p1: H7): Any? {
        // Only 0 selects the enter path; every other value of kind, not just 1, takes the exit
        // path below.
        when (kind) {
            0 -> {
                val backstackEntry = p1
                val destination =
                    backstackEntry.d().d as nq

                val isPopping = stateHolder.d.value

                // If either flag is true, the m lambdas and fallback are used; only when both are
                // false are the k lambdas and defaultResolver used.
                if (isPopping || enabled.value) {

                    for (dest in CX.u(destination)) {
                        // lq elements and any other types produce null, so they never end the
                        // search; for example, in a chain of lq, then nq with m set, the nq result
                        // is returned.
                        val resolved = when (dest) {
                            is nq -> dest.m?.invoke(backstackEntry)
                            is lq -> null
                            else -> null
                        }

                        if (resolved != null)
                            return resolved
                    }

                    // Reached only when no element produced a value; the cast fails if fallback
                    // returns null or something that is not rE.
                    return fallback(backstackEntry) as rE
                } else {

                    for (dest in CX.u(destination)) {
                        val resolved = when (dest) {
                            is nq -> dest.k?.invoke(backstackEntry)
                            is lq -> null
                            else -> null
                        }

                        if (resolved != null)
                            return resolved
                    }

                    return defaultResolver(backstackEntry) as rE
                }


            }

            else -> {
                val backstackEntry = p1
                // The exit path reads the destination from b() instead of d(), and its lambdas are
                // n (flagged) and l (unflagged).
                val destination =
                    backstackEntry.b().d as nq

                val isPopping = stateHolder.d.value

                if (isPopping || enabled.value) {

                    for (dest in CX.u(destination)) {
                        val resolved = when (dest) {
                            is nq -> dest.n?.invoke(
                                backstackEntry
                            )

                            is lq -> null
                            else -> null
                        }

                        if (resolved != null)
                            return resolved
                    }

                    return fallback(backstackEntry) as hF
                } else {

                    for (dest in CX.u(destination)) {
                        val resolved = when (dest) {
                            is nq -> dest.l?.invoke(backstackEntry)
                            is lq -> null
                            else -> null
                        }

                        if (resolved != null)
                            return resolved
                    }

                    return defaultResolver(backstackEntry) as hF
                }
            }
        }
    }

}
