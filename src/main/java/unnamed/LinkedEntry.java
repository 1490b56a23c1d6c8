/*
 * Node for a map that links each entry into two structures at once: a tree through parent, left,
 * right and height, and a circular doubly linked list through prev and next that keeps entry
 * order. The no-key constructor makes a list head that points to itself. The other constructor
 * splices a new leaf into the list between a given predecessor and successor. Equality and hash
 * follow the Map.Entry rules on key and value.
 */
package unnamed;

import java.util.Map;

public final class LinkedEntry implements Map.Entry {
    public LinkedEntry parent;
    public LinkedEntry right;
    public Object value;
    public final Object key;
    public final boolean allowNull;
    public LinkedEntry prev;
    public LinkedEntry next;
    public LinkedEntry left;
    public int height;

    public LinkedEntry(boolean z) {
        this.key = null;
        this.allowNull = z;
        this.prev = this;
        this.next = this;
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object o) {
        boolean z = false;
        if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            Object key = entry.getKey();
            Object obj = this.key;
            if (obj == null ? key == null : obj.equals(key)) {
                Object value = entry.getValue();
                Object obj2 = this.value;
                z = obj2 == null ? value == null : obj2.equals(value);
            }
        }
        return z;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    /**
     * Combines the key hash and the value hash with XOR, using 0 for a null key or value, as
     * Map.Entry requires, so the result agrees with equals.
     */
    @Override // java.util.Map.Entry
    public final int hashCode() {
        int i = 0;
        Object obj = this.key;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.value;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode ^ i;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        // A null value is refused unless the entry was built with allowNull; otherwise the
        // previous value is returned to the caller.
        if (obj == null && !this.allowNull) {
            throw new NullPointerException("value == null");
        }
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }

    /**
     * The new entry sits between linkedEntry3 (its prev) and linkedEntry2 (its next), and both
     * neighbours are repointed to it; height 1 marks a new leaf.
     */
    public LinkedEntry(boolean z, LinkedEntry linkedEntry, Object obj, LinkedEntry linkedEntry2, LinkedEntry linkedEntry3) {
        this.parent = linkedEntry;
        this.key = obj;
        this.allowNull = z;
        this.height = 1;
        this.next = linkedEntry2;
        this.prev = linkedEntry3;
        linkedEntry3.next = this;
        linkedEntry2.prev = this;
    }
}
