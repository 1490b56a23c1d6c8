package unnamed;

import java.util.ArrayDeque;

/**
 * Control frames (hello, acks, cancels) waiting for a channel's writer, first in first out. The
 * channel's lock guards it; size is read to cap the queue.
 */
public final class Outbox {
    public final ArrayDeque<Frame> frames = new ArrayDeque<>();
    public int size;

    public void addLast(Frame frame) {
        frames.addLast(frame);
        size = frames.size();
    }

    /** The oldest frame, or null when empty. */
    public Frame pollFirst() {
        Frame frame = frames.pollFirst();
        size = frames.size();
        return frame;
    }

    public void clear() {
        frames.clear();
        size = 0;
    }
}
