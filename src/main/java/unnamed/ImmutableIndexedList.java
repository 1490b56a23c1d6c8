package unnamed;

import java.util.RandomAccess;

public final class ImmutableIndexedList extends ReadOnlyList implements RandomAccess {
    public final Payload2[] entries;
    public final int[] table;

    public ImmutableIndexedList(Payload2[] entries, int[] table) {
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
        // Arguments that are not Payload2 never reach super: contains gives false, and both index
        // lookups give -1.
        return obj instanceof Payload2 ? super.contains((Payload2) obj) : false;
    }

    @Override
    public final Object get(int i) {
        // An index outside entries throws ArrayIndexOutOfBoundsException.
        return this.entries[i];
    }

    @Override
    public final int indexOf(Object obj) {
        return obj instanceof Payload2 ? super.indexOf((Payload2) obj) : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return obj instanceof Payload2 ? super.lastIndexOf((Payload2) obj) : -1;
    }
}
