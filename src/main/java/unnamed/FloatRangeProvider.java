/*
 * Single-method callback taking an animator, two Float bounds, a curve and a continuation.
 */
package unnamed;

public interface FloatRangeProvider {
    Object provide(FloatAnimator floatAnimator, Float f, Float f2, AnimationCurve animationCurve, ResumeContinuation2 resumeContinuation2);
}
