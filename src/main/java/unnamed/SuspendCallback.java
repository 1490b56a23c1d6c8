/*
 * Continuation frame for Callback.f that keeps three values across a suspension. invokeSuspend
 * stores the resumed result, sets the sign bit of label and calls f again with this frame.
 */
package unnamed;

public final class SuspendCallback extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Callback first;
    public StoreHolder second;
    public U90 third;
    public Object result;
    public int label;
    public final Callback owner;

    public SuspendCallback(Callback scope, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = scope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.f(this);
    }
}
