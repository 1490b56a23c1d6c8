package unnamed;

/**
 * The hop limit a sender stamps on a new packet (7 for public, private and announce packets), and
 * the log names of packet type codes.
 */
public final class ContactStore {
    public final byte ttl;

    public ContactStore(byte ttl) {
        this.ttl = ttl;
    }

    /** The PacketType name of a type code, or "UNKNOWN(code)" for a code no type uses. */
    public static String typeName(byte code) {
        PacketType packetType = PacketType.fromCode(code);
        return packetType != null ? packetType.name() : "UNKNOWN(" + (code & 0xFF) + ")";
    }

    public static String nameOf(byte code) {
        return typeName(code);
    }
}
