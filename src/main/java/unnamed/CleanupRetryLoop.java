package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body PeerManager (and MeshService on restart) launches for its minute-by-minute
 * cleanup: runs the CleanupRetryLoop function in CleanupRetryLoop.kt on the launching scope.
 */
public final class CleanupRetryLoop implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PeerManager manager;

    public CleanupRetryLoop(PeerManager manager, Continuation<?> completion) {
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return CleanupRetryLoopKt.CleanupRetryLoop(scope, manager, continuation);
    }
}
