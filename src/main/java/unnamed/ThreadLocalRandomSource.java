/*
 * Random source backed by the calling thread's ThreadLocalRandom, so threads do not contend for
 * one generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends BaseRandom {
    @Override
    public final int nextFourDigitCode() {
        // The upper bound 9999 is exclusive, so codes run from 1000 to 9998.
        return ThreadLocalRandom.current().nextInt(1000, 9999);
    }

    @Override
    public final long nextLongInRange(long j, long j2) {
        // j is inclusive and j2 exclusive; a j that is not below j2 throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextLong(j, j2);
    }

    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
