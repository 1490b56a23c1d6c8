/*
 * Contract for running an action against a FlowCollector with an explicit continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public interface SuspendAction {
    Object run(FlowCollector flowCollector, Continuation continuation);
}
