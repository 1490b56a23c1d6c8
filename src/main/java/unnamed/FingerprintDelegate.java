package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The owner whose suspend steps the Java frames SuspendContinuation3 (resolve) and
 * FingerprintDelegateContinuation (process) re-enter; both are in compiled suspend shape, the
 * frame passed last.
 */
public interface FingerprintDelegate {
    Object resolve(Object key, Continuation<? super Object> continuation);

    Object process(Object first, Object second, Continuation<? super Object> continuation);
}
