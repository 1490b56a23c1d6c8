/*
 * Holds an atomic slot for a pending value and a SuspendLock; collectWith runs a CollectingBlock
 * over them in a new coroutine scope using the default dispatch mode.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FlowHolder2 {
    public final AtomicReference pendingValue = new AtomicReference(null);
    public final SuspendLock coroutineScope = MediaUtils.newDisabledFlag();

    public static Object collectWith(FlowHolder2 flowHolder2, UnaryCallback function1, ContinuationHandle continuation) {
        DispatchMode dispatchMode = DispatchMode.Default;
        flowHolder2.getClass();
        return CommonUtils.coroutineScope(new CollectingBlock(dispatchMode, flowHolder2, function1, null), continuation);
    }
}
