/*
 * Provides two static helpers. The first classifies an hour-based start time against the current
 * time into a TimeWindow, and always lets opted-in callers through. The second reports whether
 * some text contains either of two fixed tag strings.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class FavoriteFilter {

    public static final List FAVORITE_TAGS = ArgumentMap.listOf(new String[]{"[FAVORITED]", "[UNFAVORITED]"});

    // hourCode is counted in hours; the window reaches 26 hours ahead and optedLeadHours + 26 hours back.
    public static TimeWindow checkWindow(long hourCode, int optedLeadHours, long nowMillis, boolean isOptedIn) {
        if (isOptedIn) {
            return TimeWindow.WITHIN;
        }
        long startMillis = hourCode * 3600000L;
        // The limit 93600000 ms is 26 hours. E.g. hourCode 10 starts at 36000000 ms, so a
        // nowMillis of 0 leaves a 36000000 ms gap and passes this check.
        if (startMillis - nowMillis > 93600000L) {
            return TimeWindow.TOO_FAR_AHEAD;
        }
        // With optedLeadHours 2, the start may lie up to 28 hours, or 100800000 ms, before
        // nowMillis before LONG_PAST is returned.
        if ((optedLeadHours + 26L) * 3600000L + startMillis < nowMillis) {
            return TimeWindow.LONG_PAST;
        }
        return TimeWindow.WITHIN;
    }

    public static boolean containsFavoriteTag(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        List list = FAVORITE_TAGS;
        // An empty tag list matches nothing.
        if (list != null && list.isEmpty()) {
            return false;
        }
        for (Object tag : list) {
            if (StringUtils.contains(content, (String) tag, false)) {
                return true;
            }
        }
        return false;
    }
}
