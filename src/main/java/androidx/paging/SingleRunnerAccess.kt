// SingleRunner and its CancelIsolatedRunnerException are paging's internal / private classes.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package androidx.paging

import java.util.concurrent.CancellationException

/**
 * Public join to paging's SingleRunner internals for callers outside the package: the
 * cancellation a runner's holder cancels a superseded job with (the private
 * CancelIsolatedRunnerException, which the runner then recognises as its own). Placed in the
 * library's package, where the exception class is reachable.
 */
object SingleRunnerAccess {
    /** The cancellation of a job that [runner] supersedes. */
    @JvmStatic
    fun cancelIsolated(runner: SingleRunner): CancellationException =
        SingleRunner.CancelIsolatedRunnerException(runner)
}
