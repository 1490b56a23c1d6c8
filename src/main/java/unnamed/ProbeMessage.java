package unnamed;

import java.nio.ByteBuffer;

/**
 * Opens an exchange: the sender's nonce, whether it can carry (connected) and how many envelopes
 * it would take (budget), and a Golomb-coded filter of the salted ids it already holds or knows
 * are not its own (hashCount values below modulus, coded in bits).
 */
public final class ProbeMessage extends CourierFrame {
    public final boolean connected;
    public final int nonce;
    public final int budget;
    public final int hashCount;
    public final long modulus;
    public final byte[] bits;

    public ProbeMessage(boolean connected, int nonce, int budget, int hashCount, long modulus, byte[] bits) {
        this.connected = connected;
        this.nonce = nonce;
        this.budget = budget;
        this.hashCount = hashCount;
        this.modulus = modulus;
        this.bits = bits;
    }

    @Override
    public byte[] toBinaryPayload() {
        ByteBuffer buf = ByteBuffer.allocate(19 + bits.length);
        buf.put((byte) PROBE).put((byte) (connected ? 1 : 0)).putInt(nonce).put((byte) Math.min(Math.max(budget, 0), 255));
        buf.putShort((short) hashCount).putLong(modulus).putShort((short) bits.length).put(bits);
        return buf.array();
    }
}
