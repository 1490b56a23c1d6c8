package unnamed;

/**
 * The curve a float animation from one value to another follows (FloatRangeProvider.provide,
 * ResumableFunction.resume).
 */
public interface AnimationCurve {
}
