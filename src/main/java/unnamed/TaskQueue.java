package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class TaskQueue {
   public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "_cur$volatile");
   private volatile Object _cur$volatile;

   public TaskQueue() {
      TaskQueueCore core = new TaskQueueCore(8, false);
      this._cur$volatile = core;
   }

   public final boolean addLast(Runnable task) {
      while (true) {
         TaskQueueCore current = (TaskQueueCore) CUR_UPDATER.get(this);
         int status = current.addLast(task);
         if (status != 0) {
            if (status == 1) {
               TaskQueueCore next = current.next();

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
        TaskQueueCore current = (TaskQueueCore) CUR_UPDATER.get(this);
        if (current.isClosed()) {
          break;
        }

        TaskQueueCore next = current.next();

        while (!CUR_UPDATER.compareAndSet(this, current, next) && CUR_UPDATER.get(this) == current) {
        }
      }
   }

   public final int size() {
      TaskQueueCore current = (TaskQueueCore) CUR_UPDATER.get(this);
      long state = TaskQueueCore.STATE_UPDATER.get(current);
      // tail index sits in bits 30..59, head index in bits 0..29
      return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state) & 0x3fffffff;
   }

   public final Object removeFirstOrNull() {
      while (true) {
        TaskQueueCore current = (TaskQueueCore) CUR_UPDATER.get(this);
        Object element = current.removeFirst();
        if (element != TaskQueueCore.REMOVED) {
            return element;
        }

        TaskQueueCore next = current.next();

        while (!CUR_UPDATER.compareAndSet(this, current, next) && CUR_UPDATER.get(this) == current) {
        }
      }
   }
}
