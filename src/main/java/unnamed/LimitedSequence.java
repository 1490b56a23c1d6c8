/*
 * Lazily takes or drops a fixed count of elements from another Kotlin sequence: mode 0 skips the
 * first count elements, and any other mode keeps only the first count. Chained take and drop calls
 * are merged into one LimitedSequence or SubSequence over the same source instead of stacking
 * wrappers.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.SubSequence;

public final class LimitedSequence implements Sequence, DropTakeSequence {
    public final int mode;
    public final Sequence source;
    public final int count;

    /**
     * Both switch arms do the same work, so whatever the mode, a negative count is rejected with
     * IllegalArgumentException.
     */
    public LimitedSequence(Sequence source, int count, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.source = source;
                this.count = count;
                if (count < 0) {
                    String message = "count must be non-negative, but was " + count + ".";
                    throw new IllegalArgumentException(message.toString());
                }
                return;
            default:
                this.source = source;
                this.count = count;
                if (count < 0) {
                    String message = "count must be non-negative, but was " + count + ".";
                    throw new IllegalArgumentException(message.toString());
                }
                return;
        }
    }

    @Override
    public final Sequence take(int n) {
        switch (mode) {
            case 0:
                {
                    int count = this.count;
                    // Skip then take: with count 2, take(4) yields SubSequence(source, 2, 6). If
                    // count + n overflows int and turns negative, this is wrapped instead.
                    int end = count + n;
                    return end < 0 ? new LimitedSequence(this, n, 1) : new SubSequence(source, count, end);
                }
            default:
                // When n >= count this is returned unchanged; a negative n reaches the constructor
                // and is rejected there.
                return n >= this.count ? this : new LimitedSequence(source, n, 1);
        }
    }

    @Override
    public final Sequence drop(int n) {
        switch (mode) {
            case 0:
                {
                    // Drops add up: a count of 2 followed by drop(3) becomes a drop of 5 on the
                    // same source.
                    int total = this.count + n;
                    return total < 0 ? new LimitedSequence(this, n, 0) : new LimitedSequence(source, total, 0);
                }
            default:
                {
                    int count = this.count;
                    return n >= count ? SequencesKt.emptySequence() : new SubSequence(source, n, count);
                }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            case 0:
                return new LimitedSequenceIterator(this);
            default:
                return new LimitedSequenceIterator(this, (byte) 0);
        }
    }
}
