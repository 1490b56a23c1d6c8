/*
 * Read-only java.util.Map base. Subclasses supply count, entries, keys and valueList, and size,
 * isEmpty and the three standard views map onto them. Every mutator throws
 * UnsupportedOperationException. containsValue, hashCode and toString work from the entry set,
 * while equals looks the other map's entries up through get and containsKey, which are left to
 * subclasses.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class ReadOnlyMap implements java.util.Map, KMappedMarker {
   @Override
   public final Collection values() {
      return this.valueList();
   }

   @Override
   public final Set entrySet() {
      return this.entries();
   }

   public abstract int count();

   public abstract Set entries();

   public abstract Set keys();

   public abstract Collection valueList();

   @Override
   public final Set keySet() {
      return this.keys();
   }

   @Override
   public final int size() {
      return this.count();
   }

   @Override
   public final boolean isEmpty() {
       // Relies on count alone, so no entry set is built just to test emptiness.
       return this.count() == 0;
   }

   @Override
   public final void clear() {
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }

    @Override
    public final Object put(Object key, Object value) {
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
     }

     @Override
     public final void putAll(java.util.Map from) {
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
       }

     @Override
     public final Object remove(Object key) {
       throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }

       @Override
       public boolean containsValue(Object value) {
          // Scans the entries in order and stops at the first value equal to the argument, with
          // null matching null through Intrinsics.areEqual; an empty entry set gives false.
          Set entries = this.entries();
          boolean empty = entries.isEmpty();
           boolean found = false;
           if(!empty) {
            Iterator iterator = entries.iterator();

          while(true) {
         if(iterator.hasNext()) {
          Object next = iterator.next();
            if(!Intrinsics.areEqual(((Map.Entry)next).getValue(), value)) {
               continue;
            }

               found = true;
                break;
              }
          break;
            }

           }

       return found;
     }

     @Override
     public boolean equals(Object other) {
       if(other == this) {
        return true;
          }
       if(!(other instanceof java.util.Map)) {
         return false;
         }
           // Sizes are compared first, so maps with different counts fail before any entry is
           // looked up.
           int count = this.count();
              java.util.Map map = (java.util.Map)other;
           if(count != map.size()) {
             return false;
              }
                  Iterable entries = map.entrySet();
                    // Equal sizes with an empty other map mean both are empty, so the loop is
                    // skipped and true is returned.
                    if(!(entries instanceof Collection) || !((Collection)entries).isEmpty()) {
                   for(Object item : entries) {
               Map.Entry entry = (Map.Entry)item;
                 // A null entry in the other map makes the comparison fail.
                 if(entry != null) {
                 Object key = entry.getKey();
                 Object value = entry.getValue();
                 Object current = this.get(key);
                // A null value matches only if this map really holds the key. For example, other
                // {a=null} against this {b=null}: get(a) is null and equal, but containsKey(a) is
                // false, so the maps differ.
                if(Intrinsics.areEqual(value, current) && (current != null || this.containsKey(key))) {
                     continue;
                        }
                     }

                return false;
                      }
                   }

                      return true;
                        }

                @Override
                public int hashCode() {
                // Set.hashCode sums its elements' hashes, so this equals the sum of the entry
                // hashes.
                return this.entries().hashCode();
                 }

                  @Override
                  public final String toString() {
                     // Entries are joined with a comma and space inside braces, each rendered by a
                     // SwitchFunction bound to this map.
                     return ListOps.joinToString(this.entries(), ", ", "{", "}", new SwitchFunction(1, this), 24);
                     }
               }
