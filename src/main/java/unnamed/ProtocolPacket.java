package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * One mesh packet (header fields, 8-byte sender ID, optional recipient ID, payload, optional
 * signature) and its binary form.
 *
 * Layout, all integers big-endian:
 *   [0] version (1 or 2)  [1] type  [2] ttl  [3..10] timestamp ms  [11] flags
 *   payload length: 2 bytes in version 1, 4 bytes in version 2
 *   sender ID 8 | recipient ID 8 (flag 0x01) | payload | signature 64 (flag 0x02)
 * A version 1 packet with a recipient therefore has 30 bytes around its payload, so a
 * 482-byte fragment payload (13-byte fragment header + 469 bytes) makes exactly 512 bytes.
 */
public final class ProtocolPacket {
    private static final int FLAG_HAS_RECIPIENT = 0x01;
    private static final int FLAG_HAS_SIGNATURE = 0x02;
    private static final int ID_SIZE = 8;
    private static final int SIGNATURE_SIZE = 64;
    private static final byte DEFAULT_VERSION = 1;
    private static final byte DEFAULT_TTL = 7;
    // Padded frames are grown to the next of these sizes.
    private static final int[] BLOCK_SIZES = {256, 512, 1024, 2048};

    public final byte version;
    public final byte type;
    public final byte[] senderID;
    public final byte[] recipientID;
    public final long timestamp;
    public final byte[] payload;
    public final byte[] signature;
    public final byte ttl;

    public ProtocolPacket(byte version, byte type, byte[] senderID, byte[] recipientID, long timestamp, byte[] payload,
                          byte[] signature, byte ttl) {
        this.version = version;
        this.type = type;
        this.senderID = senderID;
        this.recipientID = recipientID;
        this.timestamp = timestamp;
        this.payload = payload;
        this.signature = signature;
        this.ttl = ttl;
    }

    /** Unsigned packet with the default TTL of 7. */
    public ProtocolPacket(byte version, byte type, byte[] senderID, byte[] recipientID, long timestamp, byte[] payload) {
        this(version, type, senderID, recipientID, timestamp, payload, null, DEFAULT_TTL);
    }

    /**
     * Unsigned packet whose version comes from the caller unless bit 0 of defaults is set, in
     * which case it is 1 (the Kotlin default mask the fragment builder passes).
     */
    public ProtocolPacket(byte version, byte type, byte[] senderID, byte[] recipientID, long timestamp, byte[] payload,
                          byte ttl, int defaults) {
        this((defaults & 1) != 0 ? DEFAULT_VERSION : version, type, senderID, recipientID, timestamp, payload, null, ttl);
    }

    /**
     * Version 1 broadcast (no recipient) from a hex sender ID, stamped now, TTL 7, as the
     * announce senders build it.
     */
    public ProtocolPacket(byte type, String senderIdHex, byte[] payload) {
        this(DEFAULT_VERSION, type, hexToId(senderIdHex), null, System.currentTimeMillis(), payload, null, DEFAULT_TTL);
    }

    // Up to 8 hex pairs; a pair that is not hex stays zero, a missing tail is zero-filled.
    private static byte[] hexToId(String hex) {
        byte[] id = new byte[ID_SIZE];
        for (int i = 0; i < ID_SIZE && 2 * i + 2 <= hex.length(); i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high >= 0 && low >= 0) {
                id[i] = (byte) ((high << 4) | low);
            }
        }
        return id;
    }

    /**
     * Copy with a new signature and TTL. A set bit in keep keeps the packet's own value instead:
     * 0x40 the signature, 0x80 the TTL; so 191 replaces only the signature.
     */
    public static ProtocolPacket copyWithSignature(ProtocolPacket packet, byte[] signature, byte ttl, int keep) {
        return new ProtocolPacket(packet.version, packet.type, packet.senderID, packet.recipientID, packet.timestamp,
                packet.payload, (keep & 0x40) != 0 ? packet.signature : signature, (keep & 0x80) != 0 ? packet.ttl : ttl);
    }

    public static ProtocolPacket copy$default(ProtocolPacket packet, byte[] signature, byte ttl, int keep) {
        return copyWithSignature(packet, signature, ttl, keep);
    }

    public byte[] recipientIdBytes() {
        return recipientID;
    }

    /** Encoded and padded; null when the packet cannot be encoded. */
    public byte[] toBinaryData() {
        return encode(this, true);
    }

    /**
     * The bytes a signature covers: the unpadded encoding without signature and with TTL 0, since
     * relays lower the TTL on the way.
     */
    public byte[] toSignableBytes() {
        return encode(new ProtocolPacket(version, type, senderID, recipientID, timestamp, payload, null, (byte) 0), false);
    }

    public byte[] encodeForSigning() {
        return toSignableBytes();
    }

    /**
     * Null for an unknown version or a payload too long for its length field. IDs are cut or
     * zero-filled to 8 bytes; an empty recipient counts as none.
     */
    public static byte[] encode(ProtocolPacket packet, boolean padding) {
        int version = packet.version;
        if (version != 1 && version != 2) {
            return null;
        }
        int payloadLength = packet.payload.length;
        if (version == 1 && payloadLength > 0xFFFF) {
            return null;
        }
        boolean hasRecipient = packet.recipientID != null && packet.recipientID.length > 0;
        boolean hasSignature = packet.signature != null;
        ByteArrayOutputStream out = new ByteArrayOutputStream(payloadLength + 100);
        out.write(version);
        out.write(packet.type);
        out.write(packet.ttl);
        for (int shift = 56; shift >= 0; shift -= 8) {
            out.write((int) (packet.timestamp >> shift));
        }
        out.write((hasRecipient ? FLAG_HAS_RECIPIENT : 0) | (hasSignature ? FLAG_HAS_SIGNATURE : 0));
        if (version == 2) {
            out.write(payloadLength >> 24);
            out.write(payloadLength >> 16);
        }
        out.write(payloadLength >> 8);
        out.write(payloadLength);
        out.write(Arrays.copyOf(packet.senderID, ID_SIZE), 0, ID_SIZE);
        if (hasRecipient) {
            out.write(Arrays.copyOf(packet.recipientID, ID_SIZE), 0, ID_SIZE);
        }
        out.write(packet.payload, 0, payloadLength);
        if (hasSignature) {
            out.write(Arrays.copyOf(packet.signature, SIGNATURE_SIZE), 0, SIGNATURE_SIZE);
        }
        byte[] encoded = out.toByteArray();
        return padding ? pad(encoded) : encoded;
    }

    /**
     * Reads a packet that fills the data exactly; failing that, strips padding and tries again.
     * Null when neither works.
     */
    public static ProtocolPacket fromBinaryData(byte[] data) {
        ProtocolPacket packet = decodeExact(data);
        if (packet != null) {
            return packet;
        }
        byte[] unpadded = unpad(data);
        return unpadded != data ? decodeExact(unpadded) : null;
    }

    private static ProtocolPacket decodeExact(byte[] data) {
        if (data.length < 14) {
            return null;
        }
        int version = data[0];
        if (version != 1 && version != 2) {
            return null;
        }
        byte type = data[1];
        byte ttl = data[2];
        long timestamp = 0;
        for (int i = 3; i < 11; i++) {
            timestamp = (timestamp << 8) | (data[i] & 0xFF);
        }
        int flags = data[11] & 0xFF;
        int offset = 12;
        long payloadLength;
        if (version == 2) {
            if (data.length < 16) {
                return null;
            }
            payloadLength = ((long) (data[12] & 0xFF) << 24) | ((data[13] & 0xFF) << 16) | ((data[14] & 0xFF) << 8) | (data[15] & 0xFF);
            offset = 16;
        } else {
            payloadLength = ((data[12] & 0xFF) << 8) | (data[13] & 0xFF);
            offset = 14;
        }
        boolean hasRecipient = (flags & FLAG_HAS_RECIPIENT) != 0;
        boolean hasSignature = (flags & FLAG_HAS_SIGNATURE) != 0;
        long expected = offset + ID_SIZE + (hasRecipient ? ID_SIZE : 0) + payloadLength + (hasSignature ? SIGNATURE_SIZE : 0);
        if (expected != data.length) {
            return null;
        }
        byte[] senderID = Arrays.copyOfRange(data, offset, offset + ID_SIZE);
        offset += ID_SIZE;
        byte[] recipientID = null;
        if (hasRecipient) {
            recipientID = Arrays.copyOfRange(data, offset, offset + ID_SIZE);
            offset += ID_SIZE;
        }
        byte[] payload = Arrays.copyOfRange(data, offset, offset + (int) payloadLength);
        offset += (int) payloadLength;
        byte[] signature = hasSignature ? Arrays.copyOfRange(data, offset, offset + SIGNATURE_SIZE) : null;
        return new ProtocolPacket((byte) version, type, senderID, recipientID, timestamp, payload, signature, ttl);
    }

    /**
     * Grows the frame to the next block size, each added byte holding the count added (PKCS#7
     * style). Frames already at a block size, above 2048 bytes, or needing more than 255 bytes
     * stay as they are.
     */
    private static byte[] pad(byte[] data) {
        for (int blockSize : BLOCK_SIZES) {
            if (data.length <= blockSize) {
                int padLength = blockSize - data.length;
                if (padLength == 0 || padLength > 255) {
                    return data;
                }
                byte[] padded = Arrays.copyOf(data, blockSize);
                Arrays.fill(padded, data.length, blockSize, (byte) padLength);
                return padded;
            }
        }
        return data;
    }

    // Arrays compare by content, so a decoded packet equals the one that was encoded.
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProtocolPacket)) {
            return false;
        }
        ProtocolPacket packet = (ProtocolPacket) other;
        return version == packet.version && type == packet.type && timestamp == packet.timestamp && ttl == packet.ttl
                && Arrays.equals(senderID, packet.senderID) && Arrays.equals(recipientID, packet.recipientID)
                && Arrays.equals(payload, packet.payload) && Arrays.equals(signature, packet.signature);
    }

    @Override
    public int hashCode() {
        int result = version;
        result = 31 * result + type;
        result = 31 * result + Arrays.hashCode(senderID);
        result = 31 * result + Arrays.hashCode(recipientID);
        result = 31 * result + Long.hashCode(timestamp);
        result = 31 * result + Arrays.hashCode(payload);
        result = 31 * result + Arrays.hashCode(signature);
        result = 31 * result + ttl;
        return result;
    }

    @Override
    public String toString() {
        return "ProtocolPacket(version=" + version + ", type=" + type + ", senderID=" + Arrays.toString(senderID)
                + ", recipientID=" + Arrays.toString(recipientID) + ", timestamp=" + timestamp + ", payload="
                + Arrays.toString(payload) + ", signature=" + Arrays.toString(signature) + ", ttl=" + ttl + ")";
    }

    /** Removes padding written by pad; returns the same array when the tail is not padding. */
    private static byte[] unpad(byte[] data) {
        if (data.length == 0) {
            return data;
        }
        int padLength = data[data.length - 1] & 0xFF;
        if (padLength == 0 || padLength > data.length) {
            return data;
        }
        for (int i = data.length - padLength; i < data.length; i++) {
            if ((data[i] & 0xFF) != padLength) {
                return data;
            }
        }
        return Arrays.copyOf(data, data.length - padLength);
    }
}
