/*
 * Holds the saved state of a suspended Emission.emit call: the spilled fields keep its locals
 * across a suspension, and invokeSuspend hands control back to emit.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState2 extends ContinuationImpl {
    public Object spilledC;
    public Object spilledD;
    public Object spilledF;
    public Object spilledG;
    public Object spilledH;
    public Object spilledJ;
    public Object spilledK;
    public Callback spilledL;
    public Object result;
    public int state;
    public final Emission owner;

    public ContinuationState2(Emission emission, Continuation continuation) {
        super(continuation);
        this.owner = emission;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this state as resumed before emit reads it again.
        this.state |= Integer.MIN_VALUE;
        return owner.emit(this);
    }
}
