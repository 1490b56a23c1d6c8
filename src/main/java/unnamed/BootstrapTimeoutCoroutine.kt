/*
 * After a 90-second delay, reacts to a bootstrap that may have stalled, choosing by network
 * priority between doing nothing, triggering the fallback controller and retrying bootstrap.
 */
package unnamed

import unnamed.AppInitializer2 as TorManager

suspend fun bootstrapTimeout() {
    CoroutineSupport.delay(90000L)
    if (TorManager.mTorRuntimeConfig.value.performanceMode == FeatureState.ON) {
        // Skipped unless the manager is started, idle and not permanently disabled.
        if (!TorManager.isBusy() && !TorManager.mPermanentlyDisabled && TorManager.mTorStarted.get()) {
            val application = TorManager.mApplication
            // With no application the priority defaults to BALANCED.
            val priority = if (application != null) Child.loadPriority(application) else NetworkPriority.BALANCED
            CoroutineSupport.requireParameter("  Network Priority: $priority", "msg")
            // Branches follow the declaration order of the priorities
            when (priority.ordinal) {
                0 -> {}
                1 -> TorManager.mFallbackController.trigger(null, "Bootstrap timeout (90s)")
                2 -> TorManager.retryBootstrap("Bootstrap timeout (90s)")
                3 -> {}
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
