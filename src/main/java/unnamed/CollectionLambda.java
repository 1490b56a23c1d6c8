package unnamed;

import java.util.Collection;
import java.util.List;

public final class CollectionLambda extends HV implements aM {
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
