package unnamed;

import java.util.ArrayList;

/**
 * Base of a queue of pending work (TaskQueue2): subclasses flush their lists and say whether any work is left;
 * each frame is dispatched to onFrame. tasks holds the work run after a flush.
 */
public abstract class TaskBase {
    public ArrayList tasks = new ArrayList();

    public abstract void flushAll();

    public abstract boolean hasPending();

    public abstract void onFrame(Frame2 frame);

    /**
     * Hands one frame to onFrame.
     */
    public void dispatch(Frame2 frame) {
        onFrame(frame);
    }
}
