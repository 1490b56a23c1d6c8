/*
 * Sequence that holds a source sequence, a reversed flag and a transform, and returns a new
 * SequenceIterator over itself on each iterator call.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class SequenceWrapper implements Sequence {
    public final Sequence source;
    public final boolean reversed;
    public final Function1 transform;

    public SequenceWrapper(Sequence sequence, boolean z, Function1 function1) {
        this.source = sequence;
        this.reversed = z;
        this.transform = function1;
    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(this);
    }
}
