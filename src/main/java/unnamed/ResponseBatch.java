/*
 * Serializes answers as a type byte, a count byte, then for each item its id bytes followed by a
 * one-byte code.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

/** Answers to deliveries (OutgoingItem: envelope id and code). */
public final class ResponseBatch extends CourierFrame {
    public final List items;

    public ResponseBatch(List items) {
        this.items = items;
    }

    @Override
    public byte[] toBinaryPayload() {
        // The size gives each item 17 bytes, so its id bytes must be 16 long; for example, 2 items
        // give 2 + 34 = 36 bytes.
        ByteBuffer buf = ByteBuffer.allocate(2 + items.size() * 17);
        buf.put((byte) RESPONSE).put((byte) items.size());
        for (Object item : items) {
            OutgoingItem outgoing = (OutgoingItem) item;
            buf.put(outgoing.bytes).put((byte) outgoing.code);
        }
        return buf.array();
    }
}
