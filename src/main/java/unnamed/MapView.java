/*
 * Read-only set view over a PersistentMap: kind 0 shows its entries and any other kind shows its
 * keys. size is the map's size in both modes. Iteration walks the map's trie from its root node,
 * so the view reads the map it was built with.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapView extends SetBase implements ReadOnlySet {
    public final int kind;
    public final PersistentMap map;

    public MapView(PersistentMap persistentMap, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(persistentMap, "map");

                this.map = persistentMap;
                return;
            default:
                Intrinsics.checkNotNullParameter(persistentMap, "map");

                this.map = persistentMap;
                return;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.map.size();
            default:
                return this.map.size();
        }
    }

    /**
     * For entries, a match needs the key's stored value to equal the entry's value. A null value
     * counts only when the key is actually present, so a missing key and a key mapped to null are
     * told apart.
     */
    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Intrinsics.checkNotNullParameter(entry, "element");

                    PersistentMap persistentMap = this.map;

                    Intrinsics.checkNotNullParameter(persistentMap, "map");

                    Object value = persistentMap.get(entry.getKey());

                    if (value != null)
                        z = value.equals(entry.getValue());
                    else if (entry.getValue() == null && persistentMap.containsKey(entry.getKey()))
                        z = true;
                }
                return z;
            default:
                return this.map.containsKey(obj);
        }
    }

    /**
     * Each call builds a fresh eight-slot SegmentLockImpl array for the TrieIterator. The
     * constructor argument, 0 or 1, follows the view's kind.
     */
    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                TrieNode trieNode = this.map.rootNode;

                Intrinsics.checkNotNullParameter(trieNode, "node");

                SegmentLock[] segmentLocks = new SegmentLock[8];
                for (int i = 0; i < 8; i++)
                    segmentLocks[i] = new SegmentLockImpl(0);

                return new TrieIterator(trieNode, segmentLocks);
            default:
                TrieNode rootNode = this.map.rootNode;

                Intrinsics.checkNotNullParameter(rootNode, "node");

                SegmentLock[] keyLocks = new SegmentLock[8];
                for (int i = 0; i < 8; i++)
                    keyLocks[i] = new SegmentLockImpl(1);

                return new TrieIterator(rootNode, keyLocks);
        }
    }
}
