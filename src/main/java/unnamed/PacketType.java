package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Values of a packet's type byte. The codes are the ones the senders write: 2 public message,
 * 7 announce, 16/17 Noise handshake and encrypted, 32 fragment, 35 fragment ACK, 48 courier
 * frame; 1 and 3 are the other types the store-and-forward cache skips.
 */
public enum PacketType {
    PRIVATE_MESSAGE((byte) 1),
    MESSAGE((byte) 2),
    LEAVE((byte) 3),
    ANNOUNCE((byte) 7),
    NOISE_HANDSHAKE((byte) 16),
    NOISE_ENCRYPTED((byte) 17),
    FRAGMENT((byte) 32),
    FILE_TRANSFER((byte) 34),
    FRAGMENT_ACK((byte) 35),
    COURIER((byte) 48);

    public static final EnumEntries<PacketType> entries = EnumEntriesKt.enumEntries(values());

    // The Kotlin companion object, as the routing code holds it.
    public static final Companion Companion = new Companion();

    public final byte code;

    PacketType(byte code) {
        this.code = code;
    }

    /** Null for a code no type uses. */
    public static PacketType fromCode(byte code) {
        for (PacketType packetType : values()) {
            if (packetType.code == code) {
                return packetType;
            }
        }
        return null;
    }

    public static final class Companion {
        public PacketType fromCode(byte code) {
            return PacketType.fromCode(code);
        }
    }
}
