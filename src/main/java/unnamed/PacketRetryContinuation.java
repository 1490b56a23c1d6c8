/*
 * Continuation frame for PacketRetryHandler.sendWithRetry. On resume it keeps the result, sets the
 * sign bit of labelState and calls sendWithRetry again with a null argument, so the call continues
 * from this frame's state.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PacketRetryContinuation extends ContinuationImpl {
    public Object result;
    public int labelState;
    public final PacketRetryHandler owner;

    public PacketRetryContinuation(PacketRetryHandler owner, ContinuationImpl interceptingContinuation) {
        super(interceptingContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as resumed
        this.labelState |= 0x80000000;
        return this.owner.sendWithRetry(null, this);
    }
}
