/*
 * Keeps the Default dispatcher in a static field, read once at class initialisation.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

// Short-named static holder: kotlinx.coroutines.Dispatchers.Default.
public final class wA {
    public static final CoroutineDispatcher b = Dispatchers.getDefault();
}
