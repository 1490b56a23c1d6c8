package unnamed;

import kotlinx.coroutines.flow.SharingStarted;

public final class TimeRangeFactory {
    // The two fixed sharing policies: start at once, and start with the first subscriber.
    public static final SharingStarted fastSpec;
    public static final SharingStarted slowSpec;

    static {
        fastSpec = SharingStarted.Companion.getEagerly();
        slowSpec = SharingStarted.Companion.getLazily();
    }

    public static SharingStarted createLongRange(int i, long j) {
        // WhileSubscribed: sharing stops j ms after the last subscriber leaves; the replay cache
        // never expires. Bit 0 set means the stop timeout is 0 and j is ignored.
        if ((i & 1) != 0) {
            j = 0L;
        }

        return SharingStarted.Companion.WhileSubscribed(j, Long.MAX_VALUE);
    }
}
