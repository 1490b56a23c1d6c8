package unnamed;

import kotlinx.coroutines.CoroutineStart;

// Short-named static holder: kotlinx.coroutines.CoroutineStart.UNDISPATCHED.
public final class Eu {
    public static final CoroutineStart UNDISPATCHED = CoroutineStart.UNDISPATCHED;
}
