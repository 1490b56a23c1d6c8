/*
 * Exposes a CoroutineContext through a single getConfig accessor.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Handleable {
    CoroutineContext getConfig();
}
