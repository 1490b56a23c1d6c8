/*
 * Static wrappers for Java callers, each making one call into kotlin.ranges, kotlin.math,
 * kotlinx.coroutines or Compose foundation's Row/Column internals. The class keeps no state, so
 * its methods can be called in any order. Clamping results depend only on the arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.RowColumnImplKt;
import androidx.compose.foundation.layout.RowColumnParentData;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import kotlin.coroutines.CoroutineContext;
import kotlin.math.MathKt;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

// Static holder: kotlin.ranges coercion (coerceIn/AtMost/AtLeast, until), roundToInt, SupervisorJob() and
// the Row/Column parent-data weight reads of Compose foundation.
public final class MathUtils {
    /**
     * No instances: every member is static.
     */
    private MathUtils() {
    }

    // value.coerceIn(min, max); throws IllegalArgumentException when min > max.
    public static double clamp(double value, double min, double max) {
        // A value below min returns min, above max returns max: clamp(12.5, 0.0, 10.0) gives 10.0.
        return RangesKt.coerceIn(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int clamp(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static long clamp(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static double coerceIn(double value, double min, double max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static float coerceIn(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    // Row/Column weight: weight.coerceAtMost(Float.MAX_VALUE).
    public static float coerceIn(float value, float max) {
        // Only an upper bound despite the name: coerceIn(5f, 3f) gives 3f, coerceIn(2f, 3f) gives
        // 2f.
        return RangesKt.coerceAtMost(value, max);
    }

    public static int clampInt(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    // Placeable size: measured width or height coerced into the constraints.
    public static int s(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static long clampLong(long value, long min, long max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static long clampLong(long value, long max) {
        return RangesKt.coerceAtMost(value, max);
    }

    public static long capDelay(long value, long max) {
        return RangesKt.coerceAtMost(value, max);
    }

    /**
     * Only a lower bound: atLeast(-3, 0) gives 0.
     */
    public static long atLeast(long value, long min) {
        return RangesKt.coerceAtLeast(value, min);
    }

    public static float atMost(float value, float max) {
        return RangesKt.coerceAtMost(value, max);
    }

    public static float coerceAtMost(float value, float max) {
        return RangesKt.coerceAtMost(value, max);
    }

    // Animated scroll toward target: a positive target caps the value, a negative one floors it.
    public static float computeOffsetPositive(float value, float target) {
        // computeOffsetPositive(120f, 100f) gives 100f; computeOffsetNegative below gives -100f
        // for (-120f, -100f).
        return RangesKt.coerceAtMost(value, target);
    }

    public static float computeOffsetNegative(float value, float target) {
        return RangesKt.coerceAtLeast(value, target);
    }

    // Progress semantics: the current value coerced into the value range.
    public static Float scaledSize(float value, ClosedFloatingPointRange<Float> range) {
        // The value is boxed because this overload takes the range form; an empty range throws
        // IllegalArgumentException.
        return RangesKt.coerceIn(Float.valueOf(value), range);
    }

    public static IntRange rangeUntil(int start, int endExclusive) {
        // rangeUntil(2, 5) covers 2, 3 and 4; an end at or below start gives an empty range.
        return RangesKt.until(start, endExclusive);
    }

    public static int roundToInt(float value) {
        // Halves round up, so 2.5f gives 3; NaN throws IllegalArgumentException.
        return MathKt.roundToInt(value);
    }

    // Division rounded up: 510 / 60 gives 9.
    public static long ceilDiv(long x, long y) {
        // Negating x turns floorDiv's rounding toward negative infinity into rounding up: -510
        // floorDiv 60 is -9, negated to 9; an exact 480 gives 8.
        return -Math.floorDiv(-x, y);
    }

    public static void b(String message) {
        // Never returns normally, so callers can use it as a failing branch.
        throw new IllegalArgumentException(message);
    }

    // SupervisorJob() for the scopes built from it.
    public static CompletableJob defaultContext() {
        // A fresh job with no parent on each call; a failing child cancels neither its siblings
        // nor this job.
        return SupervisorKt.SupervisorJob(null);
    }

    public static CompletableJob newJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static CompletableJob newParentJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    // job + dispatcher
    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        // Elements of second replace those of first with the same key, so a dispatcher in second
        // wins over one in first.
        return first.plus(second);
    }

    public static RowColumnParentData parentDataOf(IntrinsicMeasurable measurable) {
        // Null when the measurable carries no Row/Column parent data.
        return RowColumnImplKt.getRowColumnParentData(measurable);
    }

    // A missing parent data counts as weight 0.
    public static float weightOf(RowColumnParentData parentData) {
        return RowColumnImplKt.getWeight(parentData);
    }
}
