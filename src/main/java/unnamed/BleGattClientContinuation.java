/*
 * Continuation frame for BleClientManager.runOperation. When resumed, it stores the result in
 * objectArg, sets the sign bit of labelState and calls runOperation again with placeholder
 * arguments, so that call continues from the state kept in this frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BleGattClientContinuation extends ContinuationImpl {
    public String stringArg;
    public Object objectArg;
    public int labelState;
    public final BleClientManager owner;

    public BleGattClientContinuation(BleClientManager owner, ContinuationImpl interceptingContinuation) {
        super(interceptingContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.objectArg = obj;
        // sign bit marks the call as resumed
        this.labelState |= 0x80000000;
        return BleClientManager.runOperation(this.owner, null, null, 0, this);
    }
}
