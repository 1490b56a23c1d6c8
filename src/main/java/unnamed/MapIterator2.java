/*
 * Iterates a LinkedMapBuilder through a MapCursor that starts at the map's headKey, and i picks
 * what next returns. 0 gives a MapEntry built from the map's links, the cursor's current key and
 * the node; 1 gives the key; any other value gives the node's value. hasNext and remove go to the
 * cursor alike for every i.
 */
package unnamed;

import java.util.Iterator;

public final class MapIterator2 implements Iterator, Collection2 {
    public final MapCursor delegate;
    public final int i;

    /**
     * Every i builds the same cursor after map is checked through Checks.checkParameter.
     */
    public MapIterator2(LinkedMapBuilder map, int i) {
        this.i = i;
        switch (i) {
            case 1:
                Checks.checkParameter(map, "map");
                this.delegate = new MapCursor(map.headKey, map);
                break;
            case 2:
                Checks.checkParameter(map, "map");
                this.delegate = new MapCursor(map.headKey, map);
                break;
            default:
                Checks.checkParameter(map, "map");
                this.delegate = new MapCursor(map.headKey, map);
                break;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.i) {
            case 0:
                return this.delegate.hasNext();
            case 1:
                return this.delegate.hasNext();
            default:
                return this.delegate.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.i) {
            case 0:
                MapCursor cursor = this.delegate;
                LinkedNode next = cursor.next();
                return new MapEntry(cursor.map.links, cursor.currentKey, next);
            case 1:
                MapCursor keyCursor = this.delegate;
                // next must run first so that currentKey moves to the node just returned.
                keyCursor.next();
                return keyCursor.currentKey;
            default:
                return this.delegate.next().value;
        }
    }

    @Override
    public final void remove() {
        switch (this.i) {
            case 0:
                this.delegate.remove();
                break;
            case 1:
                this.delegate.remove();
                break;
            default:
                this.delegate.remove();
                break;
        }
    }
}
