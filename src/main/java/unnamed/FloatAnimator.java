package unnamed;

/**
 * The animated float holder handed to FloatRangeProvider.provide and ResumableFunction.resume.
 */
public interface FloatAnimator {
}
