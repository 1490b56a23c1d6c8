package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One relay of the relay manager: its url (the id), the open socket and its listener while
 * connected, the connection state (STATE_*), the last failure and the message counters.
 */
public final class Connection {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public final String id;
    public volatile WebSocket socket;
    public volatile WebSocketListener listener;
    public volatile int state;
    public volatile Throwable lastError;
    /** Failures in a row; a successful open sets it back to 0. */
    public volatile int failureCount;
    public final AtomicInteger sentCount = new AtomicInteger();
    public final AtomicInteger receivedCount = new AtomicInteger();

    public Connection(String id) {
        this.id = id;
    }

    /** The relay's url, under the name relay maintenance gives it. */
    public String getPeerId() {
        return id;
    }
}
