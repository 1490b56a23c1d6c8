/*
 * Base for doubly linked list nodes whose links are read and swapped through atomic field
 * updaters. Subclasses say through isRemoved whether a node is gone. remove splices the nearest
 * live neighbours together, and getNext reports the Jg.c sentinel as the end.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LinkedNode {
   public static final AtomicReferenceFieldUpdater nextUpdater;
   public static final AtomicReferenceFieldUpdater prevUpdater;
   private volatile Object _next$volatile;
   private volatile Object _prev$volatile;

   static {
      nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_next$volatile");
      prevUpdater = AtomicReferenceFieldUpdater.newUpdater(LinkedNode.class, Object.class, "_prev$volatile");
   }

   public LinkedNode(LinkedNode prev) {
      this._prev$volatile = prev;
   }

   public final void clearPrev() {
      prevUpdater.set(this, null);
   }

   // Returns null when the next slot holds the sentinel value.
   public final LinkedNode getNext() {
      Object next = nextUpdater.get(this);
      if (next == Jg.c) {
         return null;
      }

      return (LinkedNode) next;
   }

   public abstract boolean isRemoved();

   // Links the nearest live neighbours of this node to each other, retrying while they change.
   public final void remove() {
      // A node whose next slot holds the sentinel has no successor to link to, so there is nothing
      // to splice.
      if (this.getNext() == null) {
         return;
      }

      outer:
      while (true) {
         LinkedNode prevLive;
         // Walks back past removed predecessors; prevLive ends null when everything before this
         // node is removed or absent.
         for (prevLive = (LinkedNode) prevUpdater.get(this); prevLive != null && prevLive.isRemoved(); prevLive = (LinkedNode) prevUpdater.get(prevLive)) {
         }

         LinkedNode nextLive = this.getNext();
         LinkedNode following;
         // Walks forward past removed successors but stops at the last node before the sentinel,
         // so nextLive can itself be removed.
         for (; nextLive.isRemoved(); nextLive = following) {
            following = nextLive.getNext();
            if (following == null) {
               break;
            }
         }

         while (true) {
            Object current = prevUpdater.get(nextLive);
            // A successor whose prev is already null keeps null rather than gaining a predecessor.
            LinkedNode newPrev = current == null ? null : prevLive;
            do {
               if (prevUpdater.compareAndSet(nextLive, current, newPrev)) {
                  if (prevLive != null) {
                     nextUpdater.set(prevLive, nextLive);
                  }

                  // Starts over when a neighbour was removed meanwhile, so the splice never rests
                  // on a dead node.
                  if (nextLive.isRemoved() && nextLive.getNext() != null || prevLive != null && prevLive.isRemoved()) {
                     continue outer;
                  }

                  return;
               }
            } while (prevUpdater.get(nextLive) == current);
         }
      }
   }
}
