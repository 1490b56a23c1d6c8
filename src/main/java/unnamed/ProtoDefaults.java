/*
 * Holds a zero default constant; its static block also builds an empty MutableScatterSet that is
 * not kept.
 */
package unnamed;

import androidx.collection.MutableScatterSet;

public abstract class ProtoDefaults {
   public static final int DEFAULT_VALUE;

   static {
      DEFAULT_VALUE = 0;
      new MutableScatterSet(0);
   }
}
