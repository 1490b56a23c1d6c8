package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

// Short-named static holder: kotlin.coroutines.intrinsics.CoroutineSingletons constants.
public final class Cu {
    public static final CoroutineSingletons COROUTINE_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
    public static final CoroutineSingletons UNDECIDED = CoroutineSingletons.UNDECIDED;
    public static final CoroutineSingletons RESUMED = CoroutineSingletons.RESUMED;
}
