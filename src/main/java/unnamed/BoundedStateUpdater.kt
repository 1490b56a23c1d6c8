/*
 * Runs one animation of stateValue toward source's target and reports how it ended. run seeds the
 * velocity from key, marks the state running and snapshots it into an AnimationSnapshot. That
 * snapshot goes to Measurement.animate together with a BoundedStep that shares the BoundFlag, and
 * the flag then chooses the end reason.
 */
package unnamed

import java.util.concurrent.CancellationException

class BoundedStateUpdater(
    val stateValue: StateValue,
    private val key: Any?,
    private val source: TargetAnimation,
    private val timeoutMillis: Long,
    private val transform: (Any?) -> Any?
) {
    suspend fun run(): AnimationResult {
        try {
            stateValue.state.velocity = stateValue.config.toVector.invoke(key) as AnimVector
            stateValue.targetState.setValue(source.targetValue)
            stateValue.runningState.setValue(true)
            val holderAnim = stateValue.state
            val startVec = holderAnim.valueState.value
            val velocity = VectorUtils.copy(holderAnim.velocity)
            var progress = BoundFlag()
            val animation = AnimationSnapshot(
                holderAnim.converter, startVec, velocity, holderAnim.frameTime, Long.MIN_VALUE, holderAnim.running
            )

            Measurement.animate(
                animation, source, timeoutMillis,
                BoundedStep(
                    stateValue,
                    animation,
                    transform,
                    progress,
                    0
                )
            )

            // BoundedStep holds the same progress object, so its reached flag after animate
            // returns selects BoundReached; otherwise the run counts as Finished.
            val reason = if (progress.reached) EndReason.BoundReached else EndReason.Finished
            stateValue.finish()
            return AnimationResult(animation, reason)
        } catch (e: CancellationException) {
            // finish is called on cancellation just as on normal completion, and the exception is
            // then rethrown so the caller still sees the cancellation.
            stateValue.finish()
            throw e
        }
    }
}
