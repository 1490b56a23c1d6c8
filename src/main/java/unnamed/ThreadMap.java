package unnamed;

/**
 * An immutable map from thread id to value, kept as sorted key and value arrays. Writers publish
 * a new map made by with; a value slot of an existing key may be replaced in place.
 */
public final class ThreadMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public ThreadMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /** The index of key, or a negative number when the map has no entry for it. */
    public int indexOf(long key) {
        int low = 0;
        int high = this.size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midKey = this.keys[mid];
            if (midKey < key) {
                low = mid + 1;
            } else if (midKey > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    /**
     * A new map holding this map's entries plus key mapped to value. Entries whose value is null
     * (threads that cleared theirs) are left out of the copy.
     */
    public ThreadMap with(long key, Object value) {
        int count = 0;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] != null) {
                count++;
            }
        }
        long[] newKeys = new long[count + 1];
        Object[] newValues = new Object[count + 1];
        int dest = 0;
        boolean placed = false;
        for (int i = 0; i < this.size; i++) {
            if (this.values[i] == null) {
                continue;
            }
            long current = this.keys[i];
            if (!placed && key < current) {
                newKeys[dest] = key;
                newValues[dest] = value;
                dest++;
                placed = true;
            }
            newKeys[dest] = current;
            newValues[dest] = this.values[i];
            dest++;
        }
        if (!placed) {
            newKeys[dest] = key;
            newValues[dest] = value;
        }
        return new ThreadMap(count + 1, newKeys, newValues);
    }
}
