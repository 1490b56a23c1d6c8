package unnamed;

import com.torrara.noghteha.model.RoutedPacket;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Decides whether a received packet of someone else goes on: never a packet addressed to us, nor
 * one whose hop limit is spent, nor anything while relaying is off; in a network of more than
 * {@code probabilisticRelayFrom} peers only a share of broadcasts is relayed (falling with the
 * network size, never under 40 %), while packets addressed to another peer and announces always
 * go on. A relayed packet leaves with its hop limit lowered by one, through {@link #listener}.
 */
public final class PacketRelayManager {
    /** Sends a relayed packet on. */
    public interface Listener {
        void relayPacket(RoutedPacket packet);
    }

    public volatile Listener listener;
    public volatile boolean started;
    public final AtomicLong relayed = new AtomicLong();
    public final AtomicLong skipped = new AtomicLong();

    public void start() {
        relayed.set(0L);
        skipped.set(0L);
        started = true;
    }

    public void stop() {
        started = false;
    }

    /**
     * Relays the packet if the rules allow it; true if it went on. forUs marks a packet addressed
     * to this device.
     */
    public boolean handle(RoutedPacket routed, boolean forUs, int networkSize, MeshSettings settings) {
        ProtocolPacket packet = routed.getPacket();
        int ttl = packet.ttl & 0xff;
        if (!started || forUs || ttl <= 1 || settings != null && !settings.relayEnabled) {
            skipped.incrementAndGet();
            return false;
        }
        boolean directed = packet.recipientID != null && !isBroadcast(packet.recipientID);
        int threshold = settings != null ? settings.probabilisticRelayFrom : 10;
        if (!directed && packet.type != PacketType.ANNOUNCE.code && networkSize > threshold) {
            double share = Math.max(0.4, (double) threshold / networkSize);
            if (ThreadLocalRandom.current().nextDouble() >= share) {
                skipped.incrementAndGet();
                return false;
            }
        }
        Listener current = listener;
        if (current == null) {
            skipped.incrementAndGet();
            return false;
        }
        ProtocolPacket next = new ProtocolPacket(packet.version, packet.type, packet.senderID, packet.recipientID,
                packet.timestamp, packet.payload, packet.signature, (byte) (ttl - 1));
        current.relayPacket(new RoutedPacket(next, routed.getPeerID(), routed.getRelayAddress(), null, 8, null));
        relayed.incrementAndGet();
        return true;
    }

    public static boolean isBroadcast(byte[] recipient) {
        for (byte b : recipient) {
            if (b != (byte) 0xFF) {
                return false;
            }
        }
        return true;
    }
}
