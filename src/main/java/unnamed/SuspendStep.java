/*
 * A continuation frame for SuspendSteps.run: the L$ and I$ fields hold its saved locals.
 * invokeSuspend stores the resume result, sets the sign bit of label, and re-enters run with null
 * arguments and this frame.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStep extends ContinuationImpl {
    public StepOwner L$0;
    public StepSource L$1;
    public StepPolicy L$2;
    public StepContext L$3;
    public List L$4;
    public int I$0;
    public int I$1;
    public Object result;
    public int label;

    public SuspendStep(ContinuationHandle continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendSteps.run(null, null, null, null, this);
    }
}
