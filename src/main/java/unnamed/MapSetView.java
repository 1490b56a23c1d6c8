package unnamed;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

/**
 * Set view over a PeerMap. Mode 0 presents entries, and any other mode presents keys. size() is
 * the map size in both modes.
 */
public final class MapSetView extends SetBase implements ReadOnlySet {
    public final int mode;
    public final PeerMap map;

    public MapSetView(PeerMap peerMap, int mode) {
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
                PeerMap peerMap = this.map;
                Intrinsics.checkNotNullParameter(element, "element");
                Intrinsics.checkNotNullParameter(peerMap, "map");
                Object obj2 = peerMap.get(element.getKey());
                // An entry counts only if its key maps to an equal value. A null value counts only
                // when the key is really present, which separates "mapped to null" from "absent".
                return obj2 != null ? obj2.equals(element.getValue()) : element.getValue() == null && peerMap.containsKey(element.getKey());
            default:
                // Other modes test membership against the keys of map.entries.
                return this.map.entries.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                return new MapViewIterator(this.map, 0);
            default:
                return new MapViewIterator(this.map, 1);
        }
    }
}
