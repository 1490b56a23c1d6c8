package unnamed;

public final class WorkerThread extends Thread {

    public final SwitchProvider task;

    public WorkerThread(SwitchProvider task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        // Runs on this thread; an uncaught exception ends it.
        this.task.b();
    }
}
