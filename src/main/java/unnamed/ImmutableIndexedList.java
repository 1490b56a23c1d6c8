package unnamed;

import java.util.RandomAccess;

import okio.ByteString;

// okio's Options: the byte strings to pick among, with the lookup table over them.
public final class ImmutableIndexedList extends ReadOnlyList implements RandomAccess {
    public final ByteString[] entries;
    public final int[] table;

    public ImmutableIndexedList(ByteString[] entries, int[] table) {
        this.entries = entries;
        this.table = table;
    }

    @Override
    public final int getSize() {
        // The size comes from entries alone, and table is not consulted.
        return this.entries.length;
    }

    @Override
    public final boolean contains(Object obj) {
        // Arguments that are not ByteString never reach super: contains gives false, and both index
        // lookups give -1.
        return obj instanceof ByteString ? super.contains((ByteString) obj) : false;
    }

    @Override
    public final Object get(int i) {
        // An index outside entries throws ArrayIndexOutOfBoundsException.
        return this.entries[i];
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof ByteString ? super.indexOf((ByteString) obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof ByteString ? super.lastIndexOf((ByteString) obj) : -1;
    }
}
