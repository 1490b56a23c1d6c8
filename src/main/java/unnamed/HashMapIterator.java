/*
 * Iterator over a MutablePeerMap that keeps an array of SegmentLock cursors, one per trie level,
 * leading from the root MapNode down to the current entry. It records the map's modification count
 * when created, and next fails fast once that count has moved. remove deletes the last returned
 * key through the map. If entries remain, it then rebuilds the cursor path from the root to the
 * key that was under the cursor.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public class HashMapIterator extends PathIterator {
   public final MutablePeerMap map;
   public int expectedModCount;
   public Object lastKey;
   public boolean canRemove = false;

   public HashMapIterator(MutablePeerMap map, SegmentLock[] path) {
      super(map.d, path);
      this.map = map;
      this.expectedModCount = map.g;
   }

   @Override
   public final Object next() {
      if (this.map.g != this.expectedModCount) {
         throw new ConcurrentModificationException();
      } else if (this.f) {
         SegmentLock[] path = (SegmentLock[])this.g;
         SegmentLock current = path[this.d];
         this.lastKey = current.d[current.g];
         this.canRemove = true;
         return super.next();
      } else {
         throw new NoSuchElementException();
      }
   }

   /**
    * Rebuilds the path for key from the given depth downward, with the shift growing by 5 per
    * level. When rootNode.i accepts the hash bit, the cursor at this depth is placed at rootNode.g
    * and the walk stops. Otherwise the cursor is placed at the child index from rootNode.u and the
    * method recurses into that child. Example: depth 3 gives shift 15.
    */
   public final void seekNode(int hash, MapNode rootNode, Object key, int depth) {
      int shift = depth * 5;
      SegmentLock[] path = (SegmentLock[])this.g;
      // Beyond the last hash level the node is a collision node: scan its entries linearly
      if (shift > 30) {
         Object[] buffer = rootNode.e;
         path[depth].b(buffer, buffer.length, 0);
         // Precondition: key is in this buffer, because the loop ends only on a match and steps
         // the index by 2 each time.
         while (!hT.m(path[depth].d[path[depth].g], key)) {
            path[depth].g += 2;
         }
         d = depth;
         return;
      }
      int bitPosition = 1 << SpacerComposable.z(hash, shift);
      if (rootNode.i(bitPosition)) {
         int keyIndex = rootNode.g(bitPosition);
         path[depth].b(rootNode.e, Integer.bitCount(rootNode.b) * 2, keyIndex);
         d = depth;
         return;
      }
      int nodeIndex = rootNode.u(bitPosition);
      MapNode nextNode = rootNode.t(nodeIndex);
      path[depth].b(rootNode.e, Integer.bitCount(rootNode.b) * 2, nodeIndex);
      seekNode(hash, nextNode, key, depth + 1);
   }

   @Override
   public final void remove() {
      // next sets canRemove and this method clears it, so calling remove twice without a next in
      // between throws IllegalStateException.
      if (this.canRemove) {
         boolean hasNext = this.f;
         MutablePeerMap map = this.map;
         if (hasNext) {
            if (hasNext) {
               SegmentLock[] path = (SegmentLock[])this.g;
               SegmentLock current = path[this.d];
               Object currentKey = current.d[current.g];
               MiscUtils.s(map).remove(this.lastKey);
               int hash;
               if (currentKey != null) {
                  hash = currentKey.hashCode();
               } else {
                  hash = 0;
               }

               this.seekNode(hash, map.d, currentKey, 0);
            } else {
               throw new NoSuchElementException();
            }
         } else {
            Object key = this.lastKey;
            MiscUtils.s(map).remove(key);
         }

         this.lastKey = null;
         this.canRemove = false;
         // Taking the map's new count here stops the iterator's own removal from tripping the
         // check in next.
         this.expectedModCount = map.g;
      } else {
         throw new IllegalStateException();
      }
   }
}
