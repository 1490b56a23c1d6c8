package unnamed

import android.view.View
import kotlin.coroutines.coroutineContext

/**
 * Applies the animation scale to the held scale while [runner] recomposes, then cancels the
 * scale observer and removes [observer] from the owner's lifecycle.
 *
 * @param scope Scope used to observe the animation scale.
 * @param holderRef Reference to the scale holder, which may be empty.
 * @param runner Runner whose effect context performs the recomposition.
 * @param owner Lifecycle owner the observer is removed from at the end.
 * @param observer Observer removed from the owner's lifecycle at the end.
 * @param view View whose application context provides the animation scale.
 */
suspend fun viewAttachCoroutine(
    scope: Handleable,
    holderRef: ValueRef,
    runner: RecomposeRunner,
    owner: LifecycleHolder,
    observer: AttachObserver,
    view: View
) {
    var activeRecording: LaunchedJob? = null

    try {
        val holder = holderRef.value as DurationScale?
        if (holder != null) {
            val scaleState = AnimationScales.observe(
                view.context.applicationContext
            )
            val floatValue = (scaleState.value as Number)
                .toFloat()
            // Sets the initial scale before observing, so recomposition starts with the current
            // value.
            holder.scaleFactor.setValue(floatValue)

            // Kept so the finally block can cancel the observer.
            activeRecording = Launcher.launch(
                scope,
                null,
                null,
                ObserveTask(scaleState, holder, null),
                3
            )
        }

        val recomposeTask = RecomposeTask(runner, null)
        val frameClock = FrameClocks.of(
            coroutineContext
        )

        val recomposeBlock = RecomposeBlock(runner, recomposeTask, frameClock, null)
        // Suspends here until the recompose block finishes or is cancelled.
        Launcher.withContext(runner.effectContext, recomposeBlock)
    } finally {
        // Runs on cancellation as well, so the lifecycle observer is always removed when this
        // coroutine ends.
        activeRecording?.cancel(null)
        owner.lifecycle()
            .removeObserver(observer)
    }
}
