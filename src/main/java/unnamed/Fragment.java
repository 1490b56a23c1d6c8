package unnamed;

/**
 * One outgoing fragment waiting for its ACK: the fragment packet, its index of total, the 8-byte
 * recipient prefix, when it was last sent, how often it was resent, the current retry delay in
 * ms, and when it was first sent. The retransmitter updates the send state in place.
 */
public final class Fragment {
    public final ProtocolPacket packet;
    public final int index;
    public final int total;
    public final byte[] recipient;
    public long lastSent;
    public int attempts;
    public long retryDelay;
    public final long created;

    public Fragment(ProtocolPacket packet, int index, int total, byte[] recipient, long lastSent, int attempts,
                    long retryDelay, long created) {
        this.packet = packet;
        this.index = index;
        this.total = total;
        this.recipient = recipient;
        this.lastSent = lastSent;
        this.attempts = attempts;
        this.retryDelay = retryDelay;
        this.created = created;
    }

    // The names the Kotlin retransmitter reads the send state under.
    public long getLastSentAt() {
        return lastSent;
    }

    public void setLastSentAt(long lastSentAt) {
        this.lastSent = lastSentAt;
    }

    public long getFirstSentAt() {
        return created;
    }

    public int getRetries() {
        return attempts;
    }

    public void setRetries(int retries) {
        this.attempts = retries;
    }

    public long getBackoff() {
        return retryDelay;
    }

    public void setBackoff(long backoff) {
        this.retryDelay = backoff;
    }

    public ProtocolPacket getPacket() {
        return packet;
    }

    public int getIndex() {
        return index;
    }
}
