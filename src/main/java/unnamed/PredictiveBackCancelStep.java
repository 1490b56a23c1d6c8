/*
 * Runs as a coroutine body with at most one suspension per call: a positive value seeks the
 * SeekableTransitionState to that fraction towards entry, and a value of exactly zero snaps to
 * entry. The label records which of the two calls it resumes from.
 */
package unnamed;

import androidx.compose.animation.core.SeekableTransitionState;
import androidx.navigation.NavBackStackEntry;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * One frame of the cancelled predictive-back animation (ChatLambda kind 2): seeks the transition
 * back towards the current entry while the value is above zero, and snaps to it once it is zero.
 */
public final class PredictiveBackCancelStep extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float value;
    public final SeekableTransitionState transitionState;
    public final NavBackStackEntry entry;
    /**
     * Resume point: 0 before the first run, 1 after seekTo suspended, 2 after snapTo suspended.
     */
    public int label;

    public PredictiveBackCancelStep(float value, SeekableTransitionState transitionState, NavBackStackEntry entry, Continuation continuation) {
        super(2, continuation);
        this.value = value;
        this.transitionState = transitionState;
        this.entry = entry;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PredictiveBackCancelStep(this.value, this.transitionState, this.entry, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance through create, so a suspended run's label is
        // never shared with a new call.
        return ((PredictiveBackCancelStep) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(obj);
                // A negative value takes neither branch and finishes at once without moving the
                // transition.
                if (this.value > 0.0f) {
                    this.label = 1;
                    if (this.transitionState.seekTo(this.value, this.entry, this) == suspended) {
                        return suspended;
                    }
                }
                break;
            // Resumed after seekTo; the zero check below fails for a positive value, so the step
            // ends with Unit.
            case 1:
                ResultKt.throwOnFailure(obj);
                break;
            case 2:
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Example: 0.3 seeks and then returns here without snapping; 0 skipped the seek, so it
        // snaps to entry and, if suspended, resumes in case 2.
        if (this.value == 0.0f) {
            this.label = 2;
            if (this.transitionState.snapTo(this.entry, this) == suspended) {
                return suspended;
            }
        }
        return Unit.INSTANCE;
    }
}
