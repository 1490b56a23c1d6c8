/*
 * Keeps the IO dispatcher in a static field, read once at class initialisation.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

// Short-named static holder: kotlinx.coroutines.Dispatchers.IO.
public final class ky {
    public static final CoroutineDispatcher f = Dispatchers.getIO();
}
