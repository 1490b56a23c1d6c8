package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries the state of ConnectionManager2.retry across suspension points. The fields hold what
 * retry needs when it is resumed.
 */
public final class RetryContinuation extends ContinuationImpl {
    public String savedFirst;
    public String savedSecond;
    public Object result;
    public int label;
    public final ConnectionManager2 machine;

    public RetryContinuation(ConnectionManager2 connectionManager2, ContinuationImpl interceptingContinuation) {
        super(interceptingContinuation);
        this.machine = connectionManager2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed so the state machine picks up where it left off.
        this.label |= -2147483648;
        // Passes null as the first argument because the resumed call reads its state back from
        // this continuation.
        return this.machine.retry(null, this);
    }
}
