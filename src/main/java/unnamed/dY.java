package unnamed;

import kotlin.LazyThreadSafetyMode;

// Short-named static holder: kotlin.LazyThreadSafetyMode.NONE.
public final class dY {
    public static final LazyThreadSafetyMode NONE = LazyThreadSafetyMode.NONE;
}
