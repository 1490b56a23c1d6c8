/*
 * One-method interface whose result is produced against a Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ResultProducer {
    Object produce(Continuation continuation);
}
