/*
 * Decodes a COURIER packet payload into one of six frame kinds, picked by a leading type byte,
 * reading fields big-endian from a ByteBuffer. Counts and lengths are read unsigned from one or
 * two bytes, and fixed-size ids and keys go through the bytes helper. An unknown type, a read past
 * the end or bytes left over all yield null instead of an exception, so callers need only a null
 * check.
 */
package unnamed;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/** Reads a courier frame from a COURIER packet's payload (the form CourierFrame.toBinaryPayload writes). */
public final class HashChecker {
    private HashChecker() {
    }

    /** The frame, or null for an unknown type, a short or overlong payload or bad counts. */
    public static CourierFrame decodeRecord(byte[] payload) {
        if (payload == null || payload.length == 0) {
            return null;
        }
        try {
            ByteBuffer buf = ByteBuffer.wrap(payload);
            int type = buf.get();
            CourierFrame frame;
            switch (type) {
                case CourierFrame.PROBE: {
                    boolean connected = buf.get() != 0;
                    int nonce = buf.getInt();
                    int budget = buf.get() & 0xFF;
                    // Masking with 0xFFFF keeps the count unsigned: raw bytes FF FF give 65535,
                    // not -1.
                    int hashCount = buf.getShort() & 0xFFFF;
                    long modulus = buf.getLong();
                    // The bit array takes a two-byte unsigned length prefix; a prefix larger than
                    // what remains makes buf.get throw BufferUnderflowException, which ends as
                    // null.
                    byte[] bits = new byte[buf.getShort() & 0xFFFF];
                    buf.get(bits);
                    frame = new ProbeMessage(connected, nonce, budget, hashCount, modulus, bits);
                    break;
                }
                case CourierFrame.OFFER: {
                    int seed = buf.getInt();
                    boolean last = buf.get() != 0;
                    // The count is one unsigned byte, so at most 255 envelopes, each 1 + 16 + 32 +
                    // 8 = 57 bytes on the wire.
                    int count = buf.get() & 0xFF;
                    ArrayList envelopes = new ArrayList();
                    for (int i = 0; i < count; i++) {
                        boolean forwardable = buf.get() != 0;
                        envelopes.add(new Envelope(forwardable, bytes(buf, 16), bytes(buf, 32), bytes(buf, 8)));
                    }
                    frame = new OfferBatch(seed, envelopes, last);
                    break;
                }
                case CourierFrame.REQUEST: {
                    int count = buf.get() & 0xFF;
                    ArrayList ids = new ArrayList();
                    for (int i = 0; i < count; i++) {
                        ids.add(bytes(buf, 16));
                    }
                    frame = new RequestMessage(ids);
                    break;
                }
                case CourierFrame.DELIVERY: {
                    int age = buf.getShort() & 0xFFFF;
                    int hops = buf.get() & 0xFF;
                    // Arguments evaluate left to right, so the wire order is age (2 bytes), hops
                    // (1), then a two-byte length and that many data bytes.
                    frame = new DeliveryMessage(age, bytes(buf, buf.getShort() & 0xFFFF), hops);
                    break;
                }
                case CourierFrame.RESPONSE: {
                    int count = buf.get() & 0xFF;
                    ArrayList items = new ArrayList();
                    for (int i = 0; i < count; i++) {
                        byte[] id = bytes(buf, 16);
                        // Each item is a 16-byte id followed by one unsigned byte, 17 bytes per
                        // item.
                        items.add(new OutgoingItem(id, buf.get() & 0xFF));
                    }
                    frame = new ResponseBatch(items);
                    break;
                }
                case CourierFrame.RECEIPT: {
                    int count = buf.get() & 0xFF;
                    ArrayList replies = new ArrayList();
                    for (int i = 0; i < count; i++) {
                        // Each reply entry is two 16-byte fields, 32 bytes in all.
                        replies.add(new ReplyEntry(bytes(buf, 16), bytes(buf, 16)));
                    }
                    frame = new ReceiptMessage(replies);
                    break;
                }
                default:
                    return null;
            }
            // Trailing bytes mean a foreign or damaged frame.
            return buf.hasRemaining() ? null : frame;
        } catch (BufferUnderflowException e) {
            return null;
        }
    }

    /**
     * Reads exactly length bytes, throwing BufferUnderflowException when fewer remain;
     * decodeRecord turns that into null.
     */
    private static byte[] bytes(ByteBuffer buf, int length) {
        byte[] out = new byte[length];
        buf.get(out);
        return out;
    }
}
