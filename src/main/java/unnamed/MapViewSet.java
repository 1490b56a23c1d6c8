/*
 * Presents a MutablePeerMap as a live set: kind 0 views its entries and any other kind views its
 * keys. Size and clear go straight to the map, and add always throws. contains, remove and
 * iterator pick entry or key behaviour by kind, so removals made through the view reach the map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends AbstractSetView {
    public final int kind;
    public final MutablePeerMap backingMap;

    public MapViewSet(int kind, MutablePeerMap backingMap) {
        this.kind = kind;
        this.backingMap = backingMap;
    }

    @Override
    public boolean add(Object obj) {
        switch (kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                return backingMap.getSize();
            default:
                return backingMap.getSize();
        }
    }

    @Override
    public void clear() {
        switch (kind) {
            case 0:
                backingMap.clear();
                break;
            default:
                backingMap.clear();
                break;
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (kind) {
            case 0:
                // An entry matches only if its key maps to an equal value. A null value counts
                // only when the key is present, so (k, null) is found for a key mapped to null but
                // not for a missing key.
                if (obj instanceof Map.Entry entry) {
                    if ((entry != null ? entry : null) != null) {
                        MutablePeerMap map = this.backingMap;
                        Object value = map.get(entry.getKey());
                        if (value != null) {
                            return value.equals(entry.getValue());
                        }
                        if (entry.getValue() == null && map.containsKey(entry.getKey())) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                // For the key view, membership is simply presence of the key in the map.
                return backingMap.containsKey(obj);
        }
    }

    @Override
    public Iterator iterator() {
        switch (kind) {
            case 0: {
                MutablePeerMap peerMap = backingMap;
                return new EntryIterator(peerMap);
            }
            default: {
                // Each key iterator gets eight new SegmentImpl(1) objects along with the map.
                SegmentLock[] segments = new SegmentLock[8];
                for (int i0 = 0; i0 < 8; i0++) {
                    segments[i0] = new SegmentImpl(1);
                }
                MutablePeerMap peerMap = backingMap;
                return new KeyIterator(peerMap, segments);
            }
        }
    }

    @Override
    public boolean remove(Object obj) {
        switch (kind) {
            case 0:
                if (obj instanceof Map.Entry entry) {
                    if ((entry != null ? entry : null) != null) {
                        // Both key and value go to backingMap.remove, so the entry view removes by
                        // the pair, not by the key alone.
                        return backingMap.remove(entry.getKey(), entry.getValue());
                    }
                }
                return false;
            default:
                MutablePeerMap peerMap = backingMap;
                // Checking containsKey first lets remove report whether the key was present, even
                // when it was mapped to null.
                if (peerMap.containsKey(obj)) {
                    peerMap.remove(obj);
                    return true;
                }
                return false;
        }
    }
}
