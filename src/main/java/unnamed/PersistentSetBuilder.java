/*
 * Mutable builder over a pm0 that keeps insertion order as a doubly linked list inside a map
 * builder. Each element maps to a UZ pair of its previous and next element, with OC.is standing
 * for no neighbour, and head and tail hold the ends. Every successful add, remove or clear of a
 * non-empty builder drops the cached set. d() rebuilds a pm0 only when that cache is null, so
 * repeated d() calls with no change in between return the same object.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public final class PersistentSetBuilder extends J implements tm0 {
    /**
     * Cache of the last built set; null after any change.
     */
    public pm0 set;
    public Object head;
    public Object tail;
    public final Sl0 links;

    /**
     * Starts from the source set's ends and a builder over its map, and keeps the source as the
     * cache until the first change.
     */
    public PersistentSetBuilder(pm0 set) {
        super();
        hT.s(set, "set");
        this.set = set;
        this.head = set.c;
        this.tail = set.d;
        Pl0 persistentHashMap = set.f;
        this.links = new Sl0(persistentHashMap);
    }

    @Override
    public final boolean add(Object obj) {
        Sl0 mapBuilder = this.links;
        // An element already present is refused without touching the cache or the links.
        if (mapBuilder.containsKey(obj)) {
            return false;
        }
        this.set = null;
        // The first element becomes both head and tail, with OC.is on both sides.
        if (isEmpty()) {
            this.head = obj;
            this.tail = obj;
            mapBuilder.put(obj, new UZ(OC.is, OC.is));
            return true;
        }
        // Otherwise the old tail's next link is rewritten and the new element links back to it.
        // With a then b present, adding c makes b (a, c) and c (b, OC.is).
        Object obj2 = this.tail;
        Object obj3 = mapBuilder.get(obj2);
        hT.p(obj3);
        UZ objectPair = (UZ) obj3;
        mapBuilder.put(obj2, new UZ(objectPair.b, obj));
        mapBuilder.put(obj, new UZ(obj2, OC.is));
        this.tail = obj;
        return true;
    }

    @Override
    public final int b() {
        return this.links.d();
    }

    @Override
    public final void clear() {
        Sl0 mapBuilder = this.links;
        if (!mapBuilder.isEmpty()) {
            this.set = null;
        }
        mapBuilder.clear();
        this.head = OC.is;
        this.tail = OC.is;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.links.containsKey(obj);
    }

    /**
     * Builds and caches a pm0 from head, tail and the built map when the cache is null; otherwise
     * returns the cache.
     */
    public final pm0 d() {
        pm0 persistentHashSet = this.set;
        Sl0 mapBuilder = this.links;
        if (persistentHashSet != null) {
            Pl0 map = mapBuilder.c;
        } else {
            Pl0 map = mapBuilder.c;
            Pl0 builtMap = mapBuilder.build();
            persistentHashSet = this.set = new pm0(this.head, this.tail, builtMap);
        }
        return persistentHashSet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A non-Set or a size mismatch returns false before any element is compared.
        if (!(obj instanceof Set) || b() != ((Set) obj).size()) {
            return false;
        }
        boolean z = obj instanceof pm0;
        Sl0 mapBuilder = this.links;
        if (z) {
            // For a pm0 or another builder, the underlying map nodes are compared directly with
            // xy.to or xy.of. Any other Set goes to J's equals.
            return mapBuilder.f.h(((pm0) obj).f.c, xy.to);
        }
        if (obj instanceof PersistentSetBuilder) {
            return mapBuilder.f.h(((PersistentSetBuilder) obj).links.f, xy.of);
        }
        return super.equals(obj);
    }

    @Override
    public final Iterator iterator() {
        return new sm0(this);
    }

    @Override
    public final boolean remove(Object obj) {
        Sl0 mapBuilder = this.links;
        // The removed value is the element's own link pair, and null means it was absent.
        Object obj2 = mapBuilder.remove(obj);
        if (obj2 == null) {
            return false;
        }
        this.set = null;
        UZ objectPair = (UZ) obj2;
        Object obj3 = objectPair.b;
        Object obj4 = objectPair.c;
        // The previous element takes the removed element's next, and a missing previous moves head
        // instead. Removing b from a, b, c leaves a's next as c and c's previous as a.
        if (obj3 != OC.is) {
            Object obj5 = mapBuilder.get(obj3);
            hT.p(obj5);
            UZ objectPair2 = (UZ) obj5;
            mapBuilder.put(obj3, new UZ(objectPair2.b, obj4));
        } else {
            this.head = obj4;
        }
        // Symmetric to the step above: the next element takes the removed element's previous, and
        // a missing next moves tail back.
        if (obj4 != OC.is) {
            Object obj6 = mapBuilder.get(obj4);
            hT.p(obj6);
            UZ objectPair3 = (UZ) obj6;
            mapBuilder.put(obj4, new UZ(obj3, objectPair3.c));
        } else {
            this.tail = obj3;
        }
        return true;
    }
}
