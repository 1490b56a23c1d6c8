/*
 * Serializes a request frame as a type byte, a count byte, then the bytes of each id back to back.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** The 16-byte ids of offered envelopes the receiver wants delivered. */
public final class RequestMessage extends CourierFrame {
    public final ArrayList ids;

    public RequestMessage(List ids) {
        this.ids = new ArrayList(ids);
    }

    @Override
    public byte[] toBinaryPayload() {
        // The size assumes every id is exactly 16 bytes and the count fits one byte; for example,
        // 3 ids give 2 + 48 = 50 bytes.
        ByteBuffer buf = ByteBuffer.allocate(2 + ids.size() * 16);
        buf.put((byte) REQUEST).put((byte) ids.size());
        for (Object id : ids) {
            buf.put((byte[]) id);
        }
        return buf.array();
    }
}
