package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    /**
     * Starts at zero; AtomicInteger keeps updates from several threads atomic.
     */
    public final AtomicInteger count = new AtomicInteger(0);
}
