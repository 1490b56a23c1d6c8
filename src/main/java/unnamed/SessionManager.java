package unnamed;

import com.torrara.noghteha.model.RoutedPacket;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * The mesh's packet processor: every packet a transport receives comes in through
 * {@link #processor} and is queued (200 deep); SessionProcessTask takes them in order, drops our
 * own packets (static or current/previous ephemeral id) and repeats seen in the last 5 minutes,
 * notes the sending peer's activity and hands the packet to {@link #delegate}.
 * SessionTimeoutTask reports peers that sent nothing for 3 minutes and expires the repeat cache.
 * (Not the Noise session store: sessions live in HandshakeManager.)
 */
public final class SessionManager {
    public static final long DUPLICATE_WINDOW_MS = 300_000L;
    public static final int DUPLICATE_CAPACITY = 2000;
    public static final long PEER_IDLE_MS = 180_000L;
    public static final long TIMEOUT_CHECK_MS = 60_000L;

    /** Where processed packets go. */
    public interface Delegate {
        void onPacket(RoutedPacket packet);

        void onPeerIdle(String peerID);
    }

    /** The entry point the transports feed; the service wires its callback to the queue. */
    public static final class Intake {
        public volatile QueueBridge callback;

        /** False if no queue is wired or it is full or closed. */
        public boolean submit(RoutedPacket packet) {
            QueueBridge bridge = callback;
            return bridge != null && bridge.offer(packet);
        }
    }

    public final String myPeerId;
    public final Object lock = new Object();
    public CoroutineScope scope;
    public Channel<RoutedPacket> queue;
    public final Intake processor = new Intake();
    public volatile Job processJob;
    public volatile Job timeoutJob;
    public volatile Delegate delegate;
    public volatile String ephemeralId;
    public volatile String previousEphemeralId;
    public final LinkedHashMap<String, Long> recentPackets = new LinkedHashMap<>();
    public final ConcurrentHashMap<String, Long> peerActivity = new ConcurrentHashMap<>();
    public long processedCount;
    public long droppedCount;

    public SessionManager(String myPeerId, CoroutineScope scope) {
        this.myPeerId = myPeerId;
        this.scope = scope;
        this.queue = ChannelKt.Channel(200, BufferOverflow.SUSPEND, null);
    }

    public void setEphemeralId(String id) {
        String old = ephemeralId;
        if (old != null && !old.equals(id)) {
            previousEphemeralId = old;
        }
        ephemeralId = id;
    }

    public void updatePeerId(String id) {
        setEphemeralId(id);
    }

    public boolean isOwnId(String peerID) {
        return peerID != null && (peerID.equals(myPeerId) || peerID.equals(ephemeralId)
                || peerID.equals(previousEphemeralId));
    }

    /** One queued packet; true if it went to the delegate. */
    public boolean process(RoutedPacket routed) {
        ProtocolPacket packet = routed.getPacket();
        String senderId = HexUtils.encodeHex(packet.senderID);
        if (isOwnId(senderId)) {
            droppedCount++;
            return false;
        }
        String key = SyncClient.packetId(packet);
        long now = System.currentTimeMillis();
        synchronized (recentPackets) {
            Long seenAt = recentPackets.get(key);
            if (seenAt != null && now - seenAt < DUPLICATE_WINDOW_MS) {
                droppedCount++;
                return false;
            }
            recentPackets.put(key, now);
            while (recentPackets.size() > DUPLICATE_CAPACITY) {
                Iterator<String> oldest = recentPackets.keySet().iterator();
                oldest.next();
                oldest.remove();
            }
        }
        String peerID = routed.getPeerID() != null ? routed.getPeerID() : senderId;
        peerActivity.put(peerID, now);
        processedCount++;
        Delegate target = delegate;
        if (target == null) {
            return false;
        }
        try {
            target.onPacket(routed);
        } catch (Exception e) {
            MeshLog.warn("PacketProcessor", "Failed to handle packet type " + ContactStore.nameOf(packet.type) + " from "
                    + AddressFormatter.prefix(8, peerID) + ": " + e.getMessage());
        }
        return true;
    }

    /** Reports idle peers once and drops expired repeat entries. */
    public void checkTimeouts() {
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Long>> iterator = peerActivity.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Long> entry = iterator.next();
            if (now - entry.getValue() > PEER_IDLE_MS) {
                iterator.remove();
                Delegate target = delegate;
                if (target != null) {
                    target.onPeerIdle(entry.getKey());
                }
            }
        }
        synchronized (recentPackets) {
            recentPackets.values().removeIf(seenAt -> now - seenAt > DUPLICATE_WINDOW_MS);
        }
    }
}
