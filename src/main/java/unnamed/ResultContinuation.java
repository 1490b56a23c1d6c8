/*
 * Coroutine continuation frame for ResultHandler.handle, keeping the suspended call's locals and
 * its resume label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object L$1;
    public Object L$0;
    public int I$0;
    public int label;
    public Object result;
    public final ResultHandler this$0;

    public ResultContinuation(ResultHandler resultHandler, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = resultHandler;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resume, so handle continues from this frame; the null
        // arguments are passed because the saved state comes from the fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handle(null, null, this);
    }
}
