/*
 * Resumption frame for the suspending PacketRetryQueue.processQueue, holding the result and a
 * mutex across suspensions.
 */
package unnamed;

public final class LoaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PacketRetryQueue owner;
    public Object result;
    public kotlinx.coroutines.sync.Mutex request;
    public int mask;

    public LoaderContinuation(PacketRetryQueue queue, kotlin.coroutines.jvm.internal.ContinuationImpl log) {
        super(log);
        this.owner = queue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the sign bit of mask before re-entering processQueue
        // with this frame.
        this.result = obj;
        this.mask |= 0x80000000;
        return PacketRetryQueue.processQueue(this.owner, this);
    }
}
