/*
 * Resumption frame for target.val. On resume it calls val again with this frame and, unless that
 * suspends again, wraps the produced value in a SafeValue.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WrappedValueContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Ph target;

    public WrappedValueContinuation(Ph target, ContinuationImpl completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        obj = this.target.val(null, 0, 0L, this);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The suspension marker is passed through unwrapped so the caller keeps suspending.
        // Wrapping it would turn the marker into an ordinary result.
        if (obj == suspended) {
            return suspended;
        }
        return new SafeValue(obj);
    }
}
