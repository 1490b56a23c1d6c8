/*
 * Suspension frame for Ticker.tick that stores the resumed result and calls tick again with
 * itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableWork extends ContinuationImpl {
    public int label;
    public Object result;
    public final Ticker this$0;

    public ResumableWork(Ticker ticker, ContinuationImpl interceptingContinuation) {
        super(interceptingContinuation);
        this.this$0 = ticker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        // Passes 0L as tick's long argument, along with this same frame.
        return this.this$0.tick(0L, this);
    }
}
