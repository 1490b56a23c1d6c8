/*
 * Exposes a persistent ordered map as a read-only set of either its entries (mode 0) or its keys
 * (any other mode). The mode is fixed at construction, and every method switches on it. size is
 * the map's size in both modes. contains checks an entry against the map's stored value, or checks
 * a key against the map's backing hash map. iterator hands out the map's own entries iterator or
 * keys iterator.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMap;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMapEntriesIterator;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.persistentOrderedMap.PersistentOrderedMapKeysIterator;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapSetView extends AbstractSet implements ImmutableSet {
    public final int mode;
    public final PersistentOrderedMap map;

    public MapSetView(PersistentOrderedMap peerMap, int mode) {
        super();
        this.mode = mode;
        this.map = peerMap;
    }

    @Override
    public final int size() {
        switch (this.mode) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry<?, ?> element = (Map.Entry) obj;
                PersistentOrderedMap peerMap = this.map;
                Intrinsics.checkNotNullParameter(element, "element");
                Intrinsics.checkNotNullParameter(peerMap, "map");
                Object obj2 = peerMap.get(element.getKey());
                // A stored non-null value must equal the entry's value. A null stored value counts
                // only when the entry's value is also null and the key is really present, so a
                // missing key and a key mapped to null are told apart.
                return obj2 != null ? obj2.equals(element.getValue()) : element.getValue() == null && peerMap.containsKey(element.getKey());
            default:
                // Key mode answers membership from the map's backing hash map rather than walking
                // the keys iterator.
                return ((Map) this.map.getHashMap$runtime_release()).containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return new PersistentOrderedMapEntriesIterator(this.map);
            default:
                return new PersistentOrderedMapKeysIterator(this.map);
        }
    }
}
