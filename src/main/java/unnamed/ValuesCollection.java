/*
 * Exposes the values of one of four map-like backing objects as a java.util.Collection that
 * supports reading and removal. Each method switches on kind: contains asks the backing's
 * containsValue, clear and size go straight to the backing, iterator builds an iterator type
 * matched to the backing, and add always throws UnsupportedOperationException. Where a kind has no
 * case of its own, the call goes to AbstractCollection, whose default walks iterator() and uses
 * size().
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class ValuesCollection extends AbstractCollection implements Collection, uU {
   public final Object backing;
   /**
    * Fixed by the constructor chosen: 0 for I20, 1 for Sl0, 2 for Ml0, 3 for jm0; every switch
    * relies on this pairing for its casts.
    */
   public final int kind;

   public ValuesCollection(I20 backing) {
      super();
      this.kind = 0;
      hT.s(backing, "backing");
      this.backing = backing;
   }

   public ValuesCollection(Ml0 backing) {
      super();
      this.kind = 2;
      this.backing = backing;
   }

   public ValuesCollection(jm0 backing) {
      super();
      this.kind = 3;
      hT.s(backing, "builder");
      this.backing = backing;
   }

   public ValuesCollection(Sl0 backing) {
      super();
      this.kind = 1;
      hT.s(backing, "builder");
      this.backing = backing;
   }

   @Override
   public final boolean add(Object element) {
      switch(this.kind) {
      case 0:
         throw new UnsupportedOperationException();
      case 1:
         throw new UnsupportedOperationException();
      case 2:
         throw new UnsupportedOperationException();
      default:
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public boolean addAll(Collection elements) {
      switch(this.kind) {
      case 0:
         hT.s(elements, "elements");
         throw new UnsupportedOperationException();
      default:
         return super.addAll(elements);
      }
   }

   @Override
   public final void clear() {
      switch(this.kind) {
      case 0:
         ((I20)this.backing).clear();
         break;
      case 1:
         ((Sl0)this.backing).clear();
         break;
      case 2:
         ((Ml0)this.backing).clear();
         break;
      default:
         ((jm0)this.backing).clear();
      }

   }

   @Override
   public final boolean contains(Object element) {
      boolean result;
      switch(this.kind) {
      case 0:
         result = ((I20)this.backing).containsValue(element);
         break;
      case 1:
         result = ((Sl0)this.backing).containsValue(element);
         break;
      case 2:
         result = ((Ml0)this.backing).containsValue(element);
         break;
      default:
         result = ((jm0)this.backing).containsValue(element);
      }

      return result;
   }

   @Override
   public boolean isEmpty() {
      boolean result;
      switch(this.kind) {
      case 0:
         result = ((I20)this.backing).isEmpty();
         break;
      default:
         result = super.isEmpty();
      }

      return result;
   }

   @Override
   public final Iterator iterator() {
      switch(this.kind) {
      case 0: {
         I20 map = (I20)this.backing;
         return new F20(map, 2);
      }
      case 1: {
         Sl0 builder = (Sl0)this.backing;
         hT.s(builder, "builder");
         // Kind 1 gives its iterator eight new hM0(2) objects and kind 2 eight iM0(2) objects; the
         // other kinds pass the backing and 2.
         gM0[] segments = new gM0[8];

         for(int i = 0; i < 8; ++i) {
            segments[i] = new hM0(2);
         }

         return new Zl0(builder, segments);
      }
      case 2: {
         gM0[] segments = new gM0[8];

         for(int i = 0; i < 8; ++i) {
            segments[i] = new iM0(2);
         }

         Ml0 map = (Ml0)this.backing;
         return new am0(map, segments);
      }
      default: {
         jm0 builder = (jm0)this.backing;
         return new km0(builder, 2);
      }
      }
   }

   @Override
   public boolean remove(Object element) {
      boolean result;
      switch(this.kind) {
      case 0:
         I20 map = (I20)this.backing;
         // d() runs before the lookup; j returning a negative index yields false, otherwise
         // m(index) is called and true returned. Other kinds use AbstractCollection.remove, which
         // walks iterator() to the first equal element.
         map.d();
         int index = map.j(element);
         if(index < 0) {
            result = false;
         } else {
            map.m(index);
            result = true;
         }
         break;
      default:
         result = super.remove(element);
      }

      return result;
   }

   @Override
   public boolean removeAll(Collection elements) {
      boolean result;
      switch(this.kind) {
      case 0:
         hT.s(elements, "elements");
         ((I20)this.backing).d();
         // Kind 0 only adds a d() call on the backing before the same AbstractCollection.removeAll
         // walk, which removes through iterator() each element found in elements.
         result = super.removeAll(elements);
         break;
      default:
         result = super.removeAll(elements);
      }

      return result;
   }

   @Override
   public boolean retainAll(Collection elements) {
      boolean result;
      switch(this.kind) {
      case 0:
         hT.s(elements, "elements");
         ((I20)this.backing).d();
         result = super.retainAll(elements);
         break;
      default:
         result = super.retainAll(elements);
      }

      return result;
   }

   @Override
   public final int size() {
      int result;
      switch(this.kind) {
      case 0:
         // Kind 0 reads the I20's m field; the other kinds call d() on their backing.
         result = ((I20)this.backing).m;
         break;
      case 1:
         result = ((Sl0)this.backing).d();
         break;
      case 2:
         result = ((Ml0)this.backing).d();
         break;
      default:
         result = ((jm0)this.backing).d();
      }

      return result;
   }
}
