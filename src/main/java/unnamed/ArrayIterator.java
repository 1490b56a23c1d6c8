/*
 * Iterates either a slice of an Object array or one value handed out repeatedly, as a cursor that
 * can move both ways. The position field and the hasNext/hasPrevious checks come from
 * IndexedCursor. The kind field is fixed by the constructor and picks the branch in next and
 * previous. Kind 0 indexes into the array; kind 1 returns the same buffer object on every step and
 * only moves the position.
 */
package unnamed;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class ArrayIterator extends IndexedCursor {
    public final int kind;
    public final Object buffer;

    public ArrayIterator(Object[] buffer, int start, int end) {
        super(start, end, 0);
        this.kind = 0;
        // Only the array form rejects a null buffer; the single-value constructor stores whatever
        // it is given, including null.
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        this.buffer = buffer;
    }

    public ArrayIterator(int size, Object buffer) {
        super(size, 1, 0);
        this.kind = 1;
        this.buffer = buffer;
    }


    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Post-increment: a cursor at 2 returns buffer[2] and moves to 3.
                int i = this.position;
                this.position = i + 1;
                return ((Object[]) this.buffer)[i];
            default:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // Every step returns the same object; only the position moves, so hasNext is what
                // ends the run.
                this.position++;
                return this.buffer;
        }
    }

    @Override
    public final Object previous() {
        switch (this.kind) {
            case 0:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                // Pre-decrement: after next returned buffer[2] and left the position at 3,
                // previous returns buffer[2] again and sets the position to 2.
                int i = this.position - 1;
                this.position = i;
                return ((Object[]) this.buffer)[i];
            default:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                this.position--;
                return this.buffer;
        }
    }
}
