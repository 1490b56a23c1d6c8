/*
 * Thread whose run() invokes the supplied Function0 task once on the new thread.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class WorkerThread extends Thread {

    public final Function0 task;

    public WorkerThread(Function0 task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.invoke();
    }
}
