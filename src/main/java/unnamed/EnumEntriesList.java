/*
 * Read-only List view over an array of enum constants that also implements Kotlin's EnumEntries
 * and Serializable. contains and indexOf look up the constant's ordinal as an array index instead
 * of scanning. That relies on entries[i] having ordinal i, as in an enum's values() array.
 */
package unnamed;

import java.io.Serializable;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public final class EnumEntriesList extends kotlin.collections.AbstractList implements EnumEntries, Serializable {
   /**
    * Keeps the reference it is given, so the list reflects the array it wraps.
    */
   public final Enum[] entries;

   public EnumEntriesList(Enum[] entries) {
      super();
      Intrinsics.checkNotNullParameter(entries, "entries");
      this.entries = entries;
   }

   @Override
   public final int getSize() {
      return this.entries.length;
   }

   @Override
   public final boolean contains(Object element) {
      if (!(element instanceof Enum)) {
         return false;
      }
      Enum e = (Enum) element;
      Intrinsics.checkNotNullParameter(e, "element");
      int ordinal = e.ordinal();
      Enum[] entries = this.entries;
      Intrinsics.checkNotNullParameter(entries, "<this>");
      // Identity check: a constant of another enum with ordinal 0 reaches entries[0] but fails ==,
      // so it returns false.
      return (ordinal >= 0 && ordinal < entries.length ? entries[ordinal] : null) == e;
   }

   @Override
   public final Object get(int index) {
      Enum[] entries = this.entries;
      int length = entries.length;
      if (index < 0 || index >= length) {
         throw new IndexOutOfBoundsException(Logger2.concat(index, length, "index: ", ", size: "));
      }
      return entries[index];
   }

   @Override
   public final int indexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      }
      Enum e = (Enum) element;
      Intrinsics.checkNotNullParameter(e, "element");
      int ordinal = e.ordinal();
      Enum[] entries = this.entries;
      Intrinsics.checkNotNullParameter(entries, "<this>");
      // Returns the ordinal itself as the index when the probed slot holds this exact constant.
      return (ordinal >= 0 && ordinal < entries.length ? entries[ordinal] : null) == e ? ordinal : -1;
   }

   @Override
   public final int lastIndexOf(Object element) {
      if (!(element instanceof Enum)) {
         return -1;
      }
      Enum e = (Enum) element;
      Intrinsics.checkNotNullParameter(e, "element");
      // Reuses indexOf, since the ordinal lookup can yield at most one position, so the first and
      // last index are the same.
      return this.indexOf(e);
   }
}
