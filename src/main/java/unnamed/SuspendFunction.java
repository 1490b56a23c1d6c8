package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspending function of one float, re-entered by SuspendFrame when it resumes.
 */
public interface SuspendFunction {
    Object invoke(float value, Continuation continuation);
}
