package unnamed;

import kotlin.internal.ProgressionUtilKt;

// Static holder: the last element a Kotlin `start downTo/until end step step` loop reaches.
public final class Progressions {
    public static int lastElement(int start, int end, int step) {
        return ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
