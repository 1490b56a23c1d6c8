package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

// Short-named static holder: kotlinx.coroutines SupervisorJob() and kotlin.ranges.RangesKt.
public final class cZ {
    // SupervisorJob() with no parent.
    public static CompletableJob h() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static float o(float value, float maximumValue) {
        return RangesKt.coerceAtMost(value, maximumValue);
    }

    public static float r(float value, float minimumValue, float maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static int s(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static long t(long value, long minimumValue, long maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static IntRange cur(int start, int endExclusive) {
        return RangesKt.until(start, endExclusive);
    }
}
