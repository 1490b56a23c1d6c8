/*
 * Wraps a chain of LockFreeTaskQueueCore segments behind one atomically swapped reference.
 * addLast, close and removeFirstOrNull act on the current core. When that core reports itself
 * frozen, they install its next() core with compare-and-set and retry on it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.internal.LockFreeTaskQueueCore;

public class TaskQueue {
   public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "_cur$volatile");
   private volatile Object _cur$volatile;

   public TaskQueue() {
      LockFreeTaskQueueCore core = new LockFreeTaskQueueCore(8, false);
      this._cur$volatile = core;
   }

   public final boolean addLast(Runnable task) {
      while (true) {
         LockFreeTaskQueueCore current = (LockFreeTaskQueueCore) CUR_UPDATER.get(this);
         int status = current.addLast(task);
         // Status 0 returns true and status 2 returns false; status 1 moves to the next core and
         // retries, and any other value retries on the same reference.
         if (status != 0) {
            if (status == 1) {
               LockFreeTaskQueueCore next = current.next();

               // The spin ends once this thread installs next or another thread has already
               // replaced current, so each frozen core is swapped out once.
               while (!CUR_UPDATER.compareAndSet(this, current, next) && CUR_UPDATER.get(this) == current) {
               }

               continue;
            }

            if (status != 2) {
               continue;
            }

            return false;
         }

         return true;
      }
   }

   public final void close() {
      while(true) {
        LockFreeTaskQueueCore current = (LockFreeTaskQueueCore) CUR_UPDATER.get(this);
        // close retries until a core accepts it, so a frozen core passes the close on to its
        // successor.
        if (current.close()) {
          break;
        }

        LockFreeTaskQueueCore next = current.next();

        while (!CUR_UPDATER.compareAndSet(this, current, next) && CUR_UPDATER.get(this) == current) {
        }
      }
   }

   public final int size() {
      LockFreeTaskQueueCore current = (LockFreeTaskQueueCore) CUR_UPDATER.get(this);
      // the core reads its packed state: tail index in bits 30..59, head index in bits 0..29
      return current.getSize();
   }

   public final Object removeFirstOrNull() {
      while (true) {
        LockFreeTaskQueueCore current = (LockFreeTaskQueueCore) CUR_UPDATER.get(this);
        Object element = current.removeFirstOrNull();
        if (element != LockFreeTaskQueueCore.REMOVE_FROZEN) {
            return element;
        }

        LockFreeTaskQueueCore next = current.next();

        while (!CUR_UPDATER.compareAndSet(this, current, next) && CUR_UPDATER.get(this) == current) {
        }
      }
   }
}
