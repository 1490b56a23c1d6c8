/*
 * Continuation for MessageHandler.handleNoiseEncrypted that keeps the value it was resumed with
 * and a label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation2 extends ContinuationImpl {
    public int label;
    public Object result;
    public final MessageHandler owner;

    public SuspendContinuation2(MessageHandler messageHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = messageHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, then re-enters owner.handleNoiseEncrypted(null, this) and
        // returns whatever that call returns.
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleNoiseEncrypted(null, this);
    }
}
