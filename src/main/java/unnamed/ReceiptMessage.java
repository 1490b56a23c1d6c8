package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

/** Delivery receipts passed on to a neighbour (ReplyEntry: envelope id and receipt hash). */
public final class ReceiptMessage extends CourierFrame {
    public final List replies;

    public ReceiptMessage(List replies) {
        this.replies = replies;
    }

    @Override
    public byte[] toBinaryPayload() {
        ByteBuffer buf = ByteBuffer.allocate(2 + replies.size() * 32);
        buf.put((byte) RECEIPT).put((byte) replies.size());
        for (Object item : replies) {
            ReplyEntry reply = (ReplyEntry) item;
            buf.put(reply.envelopeId).put(reply.hash);
        }
        return buf.array();
    }
}
