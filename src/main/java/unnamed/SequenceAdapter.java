/*
 * Adapts four kinds of source to a Kotlin Sequence, choosing by kind how iterator() obtains its
 * elements.
 */
package unnamed;

import java.util.Iterator;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SequenceAdapter implements Sequence {
    public final int kind;
    public final Object source;

    public SequenceAdapter(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((Iterable) this.source).iterator();
            case 1:
                return SequencesKt.iterator((Function2) this.source);
            case 2:
                // Kind 2 hands back the same iterator on every call, so the sequence can be walked
                // only once.
                return (Iterator) this.source;
            default:
                return new StringIterator((String) this.source);
        }
    }

    public SequenceAdapter(Function2 block) {
        this.kind = 1;
        // The cast requires the block to be a BaseContinuationImpl; any other Function2 fails here
        // with ClassCastException.
        this.source = (BaseContinuationImpl) block;
    }
}
