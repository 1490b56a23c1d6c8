/*
 * Implements SuspendAction by writing kotlinx SharingCommand values to the collector it is given.
 * The mode fixed at construction chooses the behaviour.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Mode 0, the shared NO_OP, emits nothing. Any other mode emits SharingCommand.START exactly once.
 */
public final class DelayedStartAction implements SuspendAction {
    public static final DelayedStartAction NO_OP = new DelayedStartAction(0);
    public final int mode;

    public DelayedStartAction(int i) {
        this.mode = i;
    }

    @Override // unnamed.SuspendAction
    public final Object run(FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                return Unit.INSTANCE;
            default:
                Object objEmit = flowCollector.emit(kotlinx.coroutines.flow.SharingCommand.START, continuation);
                // Passes COROUTINE_SUSPENDED through when emit suspends, so the caller suspends
                // too; any other result of emit is reported as Unit.
                return objEmit != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : objEmit;
        }
    }
}
