package unnamed;

import java.util.Random;

/**
 * kotlin.random's AbstractPlatformRandom as its subclasses here (RandomSourceHolder,
 * ThreadLocalRandomSource) see it: a kotlin Random drawing from the java.util.Random that
 * getRandom() gives, through N.
 */
public abstract class BaseRandom extends N {
    public abstract Random getRandom();

    @Override
    public final Random g() {
        return getRandom();
    }

    /** A four-digit code, 1000 up to 9998 (the upper bound is exclusive). */
    public int nextFourDigitCode() {
        return nextInt(1000, 9999);
    }

    /** A long from j (inclusive) up to j2 (exclusive). */
    public long nextLongInRange(long j, long j2) {
        return nextLong(j, j2);
    }
}
