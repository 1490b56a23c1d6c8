/*
 * Builds a mutable, insertion-ordered map on top of a PeerMap by keeping a doubly linked chain
 * inside a NodeMap: each key maps to a LinkNode holding its value plus the keys before and after
 * it, with ImageUtils.CODE_IS marking either end, and headKey and tailKey naming the ends. origin
 * caches a built PeerMap; edits that change contents clear it, and build makes and caches a new
 * PeerMap from the node table and both end keys only when it is null, so repeated builds without
 * edits return the same object.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class LinkedMapBuilder extends AbstractMapBase implements MutableMapContract
{
    /**
     * Starts as the source map; non-null means the current contents already exist as this map.
     */
    public PeerMap origin;
    public Object headKey;
    public Object tailKey;
    /**
     * Starts over the source's node table, so the builder begins with the same entries and links.
     */
    public final NodeMap links;

    public LinkedMapBuilder(PeerMap map)
    {
        super();
        NullChecks.checkParameter(map, "map");
        this.origin = map;
        this.headKey = map.head;
        this.tailKey = map.tail;
        final NodeTable tree = map.table;
        NodeMap nodeMap = new NodeMap(tree);
        this.links = nodeMap;
    }

    @Override
    public final Set entrySet2()
    {
        EntryView iv = new EntryView(this);
        return iv;
    }

    @Override
    public final ExtendedMap build()
    {
        PeerMap map = this.origin;
        NodeMap nodeMap = this.links;
        if (map == null) {
            NodeTable nodeTable = nodeMap.build();
            map = new PeerMap(this.headKey, this.tailKey, nodeTable);
            this.origin = map;
        }
        return map;
    }

    @Override
    public final Set getEntries()
    {
        ViewList iv = new ViewList(this);
        return iv;
    }

    @Override
    public final void clear()
    {
        NodeMap nodeMap = this.links;
        // Clearing an already empty builder leaves origin in place, so build still returns the
        // cached map.
        if (!nodeMap.isEmpty()) {
            this.origin = null;
        }
        nodeMap.clear();
        ImageUtils marker = ImageUtils.CODE_IS;
        // Both ends become the end marker, the same state remove leaves after deleting the last
        // entry.
        this.headKey = marker;
        this.tailKey = marker;
    }

    @Override
    public final boolean containsKey(Object key)
    {
        return this.links.containsKey(key);
    }

    @Override
    public final int getSize()
    {
        return this.links.size();
    }

    @Override
    public final Collection getValues()
    {
        MapCollectionView cv = new MapCollectionView(this);
        return cv;
    }

    @Override
    public final boolean equals(Object obj)
    {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        NodeMap nodeMap = this.links;
        int size = nodeMap.size();
        final Map map = (Map) obj;
        if (size != map.size()) {
            return false;
        }
        // When the other map's node structure is reachable, the two structures are compared
        // directly with a value comparator picked by the other map's type, instead of looking keys
        // up one by one.
        if (map instanceof PeerMap) {
            final TableHelper tableHelper = nodeMap.helper;
            final NodeTable tree2 = ((PeerMap) obj).table;
            final IndexedLambda2 comparator = IndexedLambda2.keyOfSelectionState;
            z = tableHelper.hasSameEntriesAs(tree2.root, comparator);
        } else if (map instanceof LinkedMapBuilder) {
            z = nodeMap.helper.hasSameEntriesAs(((LinkedMapBuilder) obj).links.helper, IndexedLambda2.keyOfSetState);
        } else if (map instanceof NodeTable) {
            z = nodeMap.helper.hasSameEntriesAs(((NodeTable) obj).root, IndexedLambda2.keyOfRunState);
        } else if (map instanceof NodeMap) {
            z = nodeMap.helper.hasSameEntriesAs(((NodeMap) obj).helper, IndexedLambda2.keyOfInitState);
        } else {
            // For any other Map the sizes already matched above; each of its entries is then
            // looked up here, and an empty map of equal size counts as equal.
            if (getSize() != map.size()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            if (!map.isEmpty()) {
                Iterator entryIterator = map.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    if (!SpacerComposable.matchesEntry(this, (Map.Entry) entryIterator.next())) {
                        z = false;
                        break;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public final Object get(Object obj)
    {
        final LinkNode linkNode = (LinkNode) this.links.get(obj);
        if (linkNode != null) {
            return linkNode.value;
        }
        return null;
    }

    @Override
    public final int hashCode()
    {
        return this.entrySet().hashCode();
    }

    @Override
    public final Object put(Object key, Object value)
    {
        NodeMap nodeMap = this.links;
        LinkNode linkNode = (LinkNode) nodeMap.get(key);
        if (linkNode != null)
        {
            Object oldValue = linkNode.value;
            // Values are compared by identity, so an equal but distinct value still counts as a
            // change and clears origin; the node keeps its prev and next, so the key stays in
            // place.
            if (oldValue != value)
            {
                this.origin = null;
                LinkNode node = new LinkNode(value, linkNode.prev, linkNode.next);
                nodeMap.put(key, node);
            }
            return oldValue;
        }
        else
        {
            this.origin = null;
            if (this.isEmpty())
            {
                // The first key becomes both head and tail, with the end marker on both sides.
                this.headKey = key;
                this.tailKey = key;
                LinkNode node2 = new LinkNode(value, ImageUtils.CODE_IS, ImageUtils.CODE_IS);
                nodeMap.put(key, node2);
                return null;
            }
            else
            {
                // Appending rewrites the old tail node so its next names the new key, then links
                // the new node back to it; with A then B, putting C gives B (prev A, next C), C
                // (prev B, next end) and tail C.
                Object key2 = this.tailKey;
                Object obj2 = nodeMap.get(key2);
                // Every key named as a neighbour must be present in the node map; checkValue
                // enforces that invariant.
                NullChecks.checkValue(obj2);
                LinkNode node3 = (LinkNode) obj2;
                LinkNode node4 = new LinkNode(node3.value, node3.prev, key);
                nodeMap.put(key2, node4);
                node4 = new LinkNode(value, key2, ImageUtils.CODE_IS);
                nodeMap.put(key, node4);
                this.tailKey = key;
                return null;
            }
        }
    }

    @Override
    public final Object remove(Object key)
    {
        NodeMap nodeMap = this.links;
        final LinkNode linkNode = (LinkNode) nodeMap.remove(key);
        if (linkNode == null) {
            return null;
        }
        this.origin = null;
        final Object next = linkNode.next;
        final Object prev = linkNode.prev;
        // Unlinking joins the neighbours: removing B from A, B, C sets A's next to C and C's prev
        // to A; removing the head moves headKey to its successor and removing the tail moves
        // tailKey back.
        if (prev != ImageUtils.CODE_IS) {
            Object obj5 = nodeMap.get(prev);
            NullChecks.checkValue(obj5);
            LinkNode node = (LinkNode) obj5;
            LinkNode node2 = new LinkNode(node.value, node.prev, next);
            nodeMap.put(prev, node2);
        } else {
            this.headKey = next;
        }
        if (next != ImageUtils.CODE_IS) {
            Object obj5 = nodeMap.get(next);
            NullChecks.checkValue(obj5);
            LinkNode node = (LinkNode) obj5;
            LinkNode node2 = new LinkNode(node.value, prev, node.next);
            nodeMap.put(next, node2);
        } else {
            this.tailKey = prev;
        }
        return linkNode.value;
    }

    @Override
    public final boolean remove(Object key, Object obj)
    {
        final LinkNode linkNode = (LinkNode) this.links.get(key);
        if (linkNode == null) {
            return false;
        }
        final Object value = linkNode.value;
        // Removes only when the stored value matches under NullChecks.equal; an absent key or a
        // different value leaves the map and origin untouched.
        if (NullChecks.equal(value, obj)) {
            this.remove(key);
            return true;
        }
        return false;
    }
}
