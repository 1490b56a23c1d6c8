/*
 * Iterates a BackingMap by slot index, returning entries for kind 0, keys for kind 1 and values
 * for any other kind. Each next call checks for comodification against the modCount captured at
 * construction and throws when the cursor has reached size. Otherwise it records the cursor as
 * lastReturned, advances the cursor, reads that slot, and calls skipFilteredOut before returning.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class MapIterator extends FilteredIterator implements Iterator<Object>, Collection2 {
    public final int kind;

   public MapIterator(BackingMap map, int kind) {
      super(0);
      this.kind = kind;
      Intrinsics.checkNotNullParameter(map, "map");
      this.owner = map;
      // Starts below any valid index until the first next call sets it.
      this.lastReturned = -1;
      // This captured count is the baseline for the checkForComodification call made at the start
      // of every next.
      this.expectedModCount = map.modCount;
      // Runs once up front, so the first next call starts from wherever this leaves the cursor.
      this.skipFilteredOut();
      }

   @Override
   public Object next() {
      int index;
      switch(this.kind) {
      case 0:
         this.checkForComodification();
         // A cursor at or past size ends the iteration with NoSuchElementException instead of
         // reading past the used slots.
         if(this.cursor >= ((BackingMap)this.owner).size) {
            throw new NoSuchElementException();
            } else {
            index = this.cursor;
            this.cursor = index + 1;
            this.lastReturned = index;
            BackingMap map = (BackingMap)this.owner;
            // The entry is built from the map and the index rather than from the key and value
            // read here.
            MapEntryRef entry = new MapEntryRef(map, index);
            this.skipFilteredOut();
            return entry;
            }
      case 1:
         this.checkForComodification();
         if(this.cursor >= ((BackingMap)this.owner).size) {
            throw new NoSuchElementException();
            } else {
            index = this.cursor;
            this.cursor = index + 1;
            this.lastReturned = index;
            Object key = ((BackingMap)this.owner).keys[this.lastReturned];
            this.skipFilteredOut();
            return key;
            }
      default:
         this.checkForComodification();
         if(this.cursor >= ((BackingMap)this.owner).size) {
            throw new NoSuchElementException();
            } else {
            index = this.cursor;
            this.cursor = index + 1;
            this.lastReturned = index;
            Object[] values = ((BackingMap)this.owner).values;
            // A null values array throws here rather than at the index read; keys are read with no
            // such check.
            Intrinsics.checkNotNull(values);
            Object value = values[this.lastReturned];
            this.skipFilteredOut();
            return value;
         }
            }
   }

  }
