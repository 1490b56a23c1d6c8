/*
 * Wraps a collection as a one-argument Kotlin function picked by kind: kinds 0 to 2 return whether
 * the collection contains the item, and any other kind casts the item to a List, keeps only
 * elements the collection contains and returns whether the List changed.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CollectionLambda extends Lambda implements Function1 {
   public final int kind;
   public final Collection collection;

   public CollectionLambda(int kind, Collection collection) {
      super(1);
      this.kind = kind;
      this.collection = collection;
   }

   @Override
   public final Object invoke(Object item) {
      switch(this.kind) {
      case 0:
         return Boolean.valueOf(this.collection.contains(item));
      case 1:
         return Boolean.valueOf(this.collection.contains(item));
      case 2:
         return Boolean.valueOf(this.collection.contains(item));
      default:
         return Boolean.valueOf(((List)item).retainAll(this.collection));
      }
   }
}
