package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * One of the two loops that run a fast-link channel (FastLinkManager.openConnection starts both):
 * kind 0 reads frames and hands them to ChannelSession.handleFrame, kind 1 writes queued control
 * frames first, then the frame a sender placed in the hand-off slot. Either loop closes the
 * channel when the socket fails, the stream ends, or (reader) the peer breaks the protocol.
 */
public final class ChannelLoop implements Runnable {
    public final ChannelSession channel;
    public final int kind;

    public ChannelLoop(ChannelSession channel, int kind) {
        this.channel = channel;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            if (kind == 0) {
                readLoop();
            } else {
                writeLoop();
            }
        } catch (Exception e) {
            // a socket error ends the channel
        } finally {
            channel.close();
        }
    }

    public void readLoop() throws Exception {
        while (true) {
            MultiPurposeCache frame = channel.reader.read();
            if (frame == null || !channel.handleFrame(frame)) {
                return;
            }
        }
    }

    public void writeLoop() throws Exception {
        ReentrantLock lock = channel.lock;
        while (true) {
            Frame frame;
            lock.lock();
            try {
                while (!channel.closed && channel.outbox.size == 0 && channel.pendingFrame == null) {
                    channel.changed.await();
                }
                if (channel.closed) {
                    return;
                }
                frame = channel.outbox.pollFirst();
                if (frame == null) {
                    frame = channel.pendingFrame;
                    channel.pendingFrame = null;
                }
                channel.lastActivity = ((Number) channel.clock.get2()).longValue();
                // Frees the slot for the sender's next frame.
                channel.changed.signalAll();
            } finally {
                lock.unlock();
            }
            channel.writer.write(frame);
        }
    }
}
