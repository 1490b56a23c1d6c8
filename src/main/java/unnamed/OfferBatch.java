package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Envelopes offered in answer to a probe (seed echoes the probe's nonce): per envelope its id,
 * the ephemeral key and inbox tag from its header (so the receiver can tell whether it is the
 * recipient) and whether the receiver may take it as a carrier. last is set on the final batch
 * when more was left to offer.
 */
public final class OfferBatch extends CourierFrame {
    public final int seed;
    public final ArrayList envelopes;
    public final boolean last;

    public OfferBatch(int seed, List envelopes, boolean last) {
        this.seed = seed;
        this.envelopes = new ArrayList(envelopes);
        this.last = last;
    }

    @Override
    public byte[] toBinaryPayload() {
        ByteBuffer buf = ByteBuffer.allocate(7 + envelopes.size() * 57);
        buf.put((byte) OFFER).putInt(seed).put((byte) (last ? 1 : 0)).put((byte) envelopes.size());
        for (Object item : envelopes) {
            Envelope envelope = (Envelope) item;
            buf.put((byte) (envelope.flag ? 1 : 0)).put(envelope.envelopeID).put(envelope.data).put(envelope.extraData);
        }
        return buf.array();
    }
}
