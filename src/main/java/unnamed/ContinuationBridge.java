/*
 * Holds resumption state for MessageHandler.handleFilePacket: invokeSuspend saves the result, sets
 * the top bit of flags, and calls handleFilePacket again with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationBridge extends ContinuationImpl {
    public int flags;
    public Object result;
    public final MessageHandler owner;
    public long timeout;
    public Object config;
    public String key;
    public TransferState state;

    public ContinuationBridge(MessageHandler owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= -2147483648;
        return this.owner.handleFilePacket(null, (String) null, 0L, this);
    }
}
