/*
 * Resumption frame for NostrQueue.fetch. Its fields hold the suspended call's locals and label.
 * invokeSuspend stores the resumed result, sets the top bit of stateFlags and calls fetch again
 * with null arguments and this frame as the continuation.
 */
package unnamed;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FilterContinuation extends ContinuationImpl {
    public String adapterAddress;
    public ConnectionManager2 descriptor;
    public int label;
    public List<String> locations;
    public final NostrQueue owner;
    public Object result;
    public int stateFlags;

    public FilterContinuation(NostrQueue queue, ContinuationImpl continuation) {
        super(continuation);
        this.owner = queue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, null, this);
    }
}
