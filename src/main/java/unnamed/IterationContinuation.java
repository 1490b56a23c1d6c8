/*
 * Keeps the suspended state of BatchOwner.dispatch: L$0 to L$10 hold its locals across
 * suspensions, among them two collection and iterator pairs and an int array. invokeSuspend stores
 * the resumed result, sets label's sign bit to mark a resume, and calls dispatch again with this
 * frame.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class IterationContinuation
extends ContinuationImpl {
    public Function2 L$0;
    public BatchOwner L$1;
    public LoadType L$2;
    public Collection L$3;
    public Iterator L$4;
    public BatchEntry L$5;
    public int[] L$6;
    public Collection L$7;
    public Iterator L$8;
    public Collection L$9;
    public Collection L$10;
    public Object result;
    public int label;
    public final BatchOwner batchOwner;

    public IterationContinuation(BatchOwner batchOwner, ContinuationImpl continuationBase) {
        super(continuationBase);
        this.batchOwner = batchOwner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.batchOwner.dispatch(null, this);
    }
}
