package unnamed;

import coil3.size.Size;

/** Whether a size is large in both dimensions (checked on the main thread). */
public interface OverLimitChecker {
    boolean bothOverLimit(Size size);
}
