/*
 * Keeps key/value nodes in a doubly linked chain from head to tail, and registers each iterator it
 * hands out in a weak map so a removal can be reported to it before the node is unlinked. Lookup
 * walks the chain with equals, and equality, hashing and text form all iterate entries in chain
 * order.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IterableLinkedMap implements Iterable {
    /**
     * Iterators are weak keys with placeholder values, so an entry disappears once its iterator is
     * no longer referenced elsewhere.
     */
    public final WeakHashMap weakIterators;
    public int size;
    public ChainNode head;
    public ChainNode tail;

    public IterableLinkedMap() {
        weakIterators = new WeakHashMap();
        size = 0;
    }

    /**
     * Returns the first node whose key equals the argument, or null; node keys must be non-null
     * because equals is called on them.
     */
    public ChainNode findNode(Object key) {
        ChainNode cursor = head;
        while (cursor != null && !cursor.key.equals(key)) {
            cursor = cursor.next;
        }
        return cursor;
    }

    /**
     * Returns the removed value, or null when the key is absent or the stored value is null. Each
     * registered iterator sees the node while its links are still intact; then the neighbours are
     * joined and head or tail moves if the node was at an end.
     */
    public Object removeNode(Object key) {
        ChainNode existing = findNode(key);
        if (existing == null) {
            return null;
        }
        size--;
        if (!weakIterators.isEmpty()) {
            Iterator handlers = weakIterators.keySet().iterator();
            while (handlers.hasNext()) {
                ((EventHandler) handlers.next()).handle(existing);
            }
        }
        if (existing.prev != null) {
            existing.prev.next = existing.next;
        } else {
            head = existing.next;
        }
        if (existing.next != null) {
            existing.next.prev = existing.prev;
        } else {
            tail = existing.prev;
        }
        // The detached node keeps no references into the chain.
        existing.next = null;
        existing.prev = null;
        return existing.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof IterableLinkedMap) {
            IterableLinkedMap otherMap = (IterableLinkedMap) other;
            // Entries are compared pairwise in chain order, so the same pairs in a different order
            // are unequal.
            if (size != otherMap.size) {
                return false;
            }
            Iterator a = this.iterator();
            Iterator b = otherMap.iterator();
            while (a.hasNext() && b.hasNext()) {
                Map.Entry nextA = (Map.Entry)a.next();
                Object nextB = b.next();
                if (!((nextA == null && nextB == null) || (nextA != null && nextA.equals(nextB)))) {
                    return false;
                }
            }
            if (a.hasNext() || b.hasNext()) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        Iterator i = iterator();
        while (i.hasNext()) {
            // Summing the entry hashes makes the result independent of order; equal maps have
            // equal entries and therefore equal sums.
            hash += ((Map.Entry)i.next()).hashCode();
        }
        return hash;
    }

    @Override
    public final Iterator iterator() {
        ChainIterator iterator = new ChainIterator(head, tail, 0);
        weakIterators.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator iter = iterator();
        while (iter.hasNext()) {
            sb.append(((Map.Entry)iter.next()).toString());
            if (iter.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
