/*
 * Tracks in one atomic int whether the thread that built the job is interrupted by cancel or
 * resumes first through markResumed. State 0 is initial, 1 is resumed, 2 means an interrupt is in
 * progress and 3 means interrupted. cancel moves 0 to 2, interrupts the thread, then sets 3.
 * markResumed moves 0 to 1 and refreshes the handle, spins while the state is 2, and clears the
 * interrupt flag on 3.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class BlockingThreadJob extends JobListener {
   public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(BlockingThreadJob.class, "_state$volatile");
   private volatile int _state$volatile;
   public Refreshable handle;
   /**
    * Captured at construction, so the job must be created on the thread that cancel is meant to
    * interrupt.
    */
   public final Thread thread = Thread.currentThread();

   public static void illegalState(int state) {
      throw new IllegalStateException(("Illegal state " + state).toString());
   }

   @Override
   public final boolean isInterruptible() {
      return true;
   }

   public final void markResumed() {
      AtomicIntegerFieldUpdater updater;
      int state;
      label43:
      while (true) {
         updater = stateUpdater;
         state = updater.get(this);
         if (state != 0) {
            switch (state) {
               case 2:
                  // Wait until the cancelling thread has finished interrupting
                  continue label43;
               case 3:
                  // The interrupt from cancel reached this thread; clearing the flag stops it from
                  // hitting the thread's later blocking calls.
                  Thread.interrupted();
                  return;
               default:
                  illegalState(state);
                  throw null;
            }
         }

         if (updater.compareAndSet(this, state, 1)) {
            Refreshable disposableHandle = this.handle;
            if (disposableHandle != null) {
               disposableHandle.refresh();
               return;
            }
            break;
         }
      }
   }

   @Override
   public final void cancel(Throwable cause) {
      AtomicIntegerFieldUpdater updater;
      int state;
      label43:
      while (true) {
         updater = stateUpdater;
         state = updater.get(this);
         if (state != 0) {
            switch (state) {
               case 1:
               case 2:
               case 3:
                  // Any nonzero state means the job already resumed or was cancelled, so a second
                  // cancel does nothing.
                  return;
               default:
                  illegalState(state);
                  throw null;
            }
         }

         if (updater.compareAndSet(this, state, 2)) {
            this.thread.interrupt();
            // Publishing 3 only after interrupt() returns lets markResumed wait through state 2
            // before it clears the flag.
            stateUpdater.set(this, 3);
            return;
         }
      }

   }
}
