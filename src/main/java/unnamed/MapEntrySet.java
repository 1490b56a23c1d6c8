/*
 * Live entry-set view over one of two mutable map builders, chosen by the constructor used. Reads,
 * removals, clear and size go straight to the backing builder, so changes made through the view
 * show in the map and the other way round. Adding entries is refused.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapEntrySet extends AbstractSetView {
    // 0 wraps a HashTrieMapBuilder, anything else a LinkedMapBuilder.
    public final int kind;
    /**
     * Held as the common base type and cast back according to kind on each call.
     */
    public final AbstractMapBuilder builder;

    /**
     * The constructor alone fixes the kind; a null builder fails the parameter check.
     */
    public MapEntrySet(HashTrieMapBuilder mapBuilder) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(mapBuilder, "builder");
        this.builder = mapBuilder;
    }

    @Override
    public final boolean add(Object element) {
        // Both kinds check the entry for null and then throw UnsupportedOperationException, so the
        // set cannot grow through this view.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((Map.Entry) element, "element");
                throw new UnsupportedOperationException();
            default:
                Intrinsics.checkNotNullParameter((Map.Entry) element, "element");
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((HashTrieMapBuilder) this.builder).clear();
                return;
            default:
                ((LinkedMapBuilder) this.builder).clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                // A value that is not an entry is simply not a member, rather than an error.
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) element;
                Intrinsics.checkNotNullParameter(entry, "element");
                Map map = (HashTrieMapBuilder) this.builder;
                Intrinsics.checkNotNullParameter(map, "map");
                // A null from get is ambiguous, so containsKey separates an absent key from a key
                // mapped to null. For a map {k=null}, the entry (k, null) gives true. The same
                // entry on a map without k gives false, as does (k, 1) on {k=null}.
                Object value = map.get(entry.getKey());
                if (value != null) {
                    return value.equals(entry.getValue());
                }
                if (entry.getValue() != null || !map.containsKey(entry.getKey())) {
                    return false;
                }
                return true;
            default:
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry linkedEntry = (Map.Entry) element;
                Intrinsics.checkNotNullParameter(linkedEntry, "element");
                Map linkedMap = (LinkedMapBuilder) this.builder;
                Intrinsics.checkNotNullParameter(linkedMap, "map");
                Object linkedValue = linkedMap.get(linkedEntry.getKey());
                if (linkedValue != null) {
                    return linkedValue.equals(linkedEntry.getValue());
                }
                if (linkedEntry.getValue() != null || !linkedMap.containsKey(linkedEntry.getKey())) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new EntryIterator((HashTrieMapBuilder) this.builder);
            default:
                return new MapIterator2((LinkedMapBuilder) this.builder, 0);
        }
    }

    @Override
    public final boolean remove(Object element) {
        switch (this.kind) {
            case 0:
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) element;
                Intrinsics.checkNotNullParameter(entry, "element");
                // Removes only when the key is currently mapped to this exact value; the builder's
                // result tells whether anything was removed.
                return ((HashTrieMapBuilder) this.builder).remove(entry.getKey(), entry.getValue());
            default:
                if (!(element instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry linkedEntry = (Map.Entry) element;
                Intrinsics.checkNotNullParameter(linkedEntry, "element");
                return ((LinkedMapBuilder) this.builder).remove(linkedEntry.getKey(), linkedEntry.getValue());
        }
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                return ((HashTrieMapBuilder) this.builder).getSize();
            default:
                return ((LinkedMapBuilder) this.builder).getSize();
        }
    }

    public MapEntrySet(LinkedMapBuilder linkedMapBuilder) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(linkedMapBuilder, "builder");
        this.builder = linkedMapBuilder;
    }
}
