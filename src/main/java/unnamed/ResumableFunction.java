package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspending run of a FloatAnimator from one float to another along an AnimationCurve.
 * ResumeContinuation2 is its frame and re-enters it through the static resume on each resume.
 */
public interface ResumableFunction {
    /**
     * The last argument is the continuation of this suspending call.
     */
    Object resume(FloatAnimator animator, float from, float to, AnimationCurve curve, Continuation<? super Object> continuation);

    /**
     * Hands on to the owner's resume.
     */
    static Object resume(ResumableFunction owner, FloatAnimator animator, float from, float to, AnimationCurve curve, Continuation<? super Object> continuation) {
        return owner.resume(animator, from, to, curve, continuation);
    }
}
