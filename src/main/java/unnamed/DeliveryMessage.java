package unnamed;

import java.nio.ByteBuffer;

/**
 * One requested envelope: its age at the sender in minutes (ttl), the envelope bytes and the
 * share of forwarding hops handed to the receiver (header).
 */
public final class DeliveryMessage extends CourierFrame {
    public final int ttl;
    public final byte[] envelope;
    public final int header;

    public DeliveryMessage(int ttl, byte[] envelope, int header) {
        this.ttl = ttl;
        this.envelope = envelope;
        this.header = header;
    }

    @Override
    public byte[] toBinaryPayload() {
        ByteBuffer buf = ByteBuffer.allocate(6 + envelope.length);
        buf.put((byte) DELIVERY).putShort((short) ttl).put((byte) Math.min(Math.max(header, 0), 255));
        buf.putShort((short) envelope.length).put(envelope);
        return buf.array();
    }
}
