/*
 * Holds one chat message and converts it to and from a compact binary frame. encode writes a
 * version byte, a flag byte, the send time, the part fields, the ID as 16 raw UUID bytes or as
 * length-prefixed UTF-8, a length-prefixed nickname of at most 24 bytes, and then the content, and
 * decode reads that layout back. Both directions accept only unsplit messages (partIndex 0,
 * partCount 1), non-negative times and non-empty content, and return null otherwise. Bits 1 and 2
 * of the flag byte tell decode whether to rebuild UUID text in upper or lower case, and bit 4
 * carries forwarded.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.UUID;
import kotlin.text.Charsets;

public final class CourierMessage {
    /**
     * Either canonical UUID text or free text; encode returns null for a text ID that is empty or
     * longer than 64 UTF-8 bytes.
     */
    public final String messageId;

    /**
        The time this entry was sent, in milliseconds.
     */
    public final long sentAtMs;

    /**
        The name of the sender.
     */
    public final String nickname;
    /**
     * Written last with no length prefix, so decode takes every remaining byte as content.
     */
    public final String content;
    /**
     * Carried in bit 4 of the flag byte.
     */
    public final boolean forwarded;

    /**
     * Each part field is written as a single byte, and both encode and decode accept only
     * partIndex 0 with partCount 1.
     */
    public final int partIndex;
    public final int partCount;

    /**
     * Only messageId and content go through NullChecks.checkParameter; no range is checked here,
     * so the limits are enforced by encode and decode.
     */
    public CourierMessage(
            String messageId,
            long sentAtMs,
            String nickname,
            String content,
            boolean forwarded,
            int partIndex,
            int partCount) {
        NullChecks.checkParameter(messageId, "messageID");
        NullChecks.checkParameter(content, "content");

        this.messageId = messageId;
        this.sentAtMs = sentAtMs;
        this.nickname = nickname;
        this.content = content;
        this.forwarded = forwarded;
        this.partIndex = partIndex;
        this.partCount = partCount;
    }

    /**
     * Reads what encode writes; null for another version, a short or malformed buffer, an empty
     * content or a part of a split message.
     */
    public static CourierMessage decode(byte[] data) {
        try {
            // A wrapped ByteBuffer reads big-endian by default, matching the high-byte-first order
            // encode uses for sentAtMs and the UUID halves.
            java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(data);
            if (buf.get() != 1) {
                return null;
            }
            // Masking with 0xFF turns the signed byte into 0..255 so that bit tests and lengths
            // are never negative.
            int flags = buf.get() & 0xFF;
            long sentAtMs = buf.getLong();
            int partIndex = buf.get() & 0xFF;
            int partCount = buf.get() & 0xFF;
            String id;
            // Bit 1 or bit 2 means the ID is 16 raw bytes, and bit 1 wins if both are set; for
            // example, flags 5 gives an upper-case UUID on a forwarded message.
            if ((flags & 3) != 0) {
                UUID uuid = new UUID(buf.getLong(), buf.getLong());
                id = (flags & 1) != 0 ? uuid.toString().toUpperCase(Locale.ROOT) : uuid.toString().toLowerCase(Locale.ROOT);
            } else {
                // Text IDs carry one length byte, so up to 255 bytes can be read, although encode
                // never writes more than 64.
                byte[] idBytes = new byte[buf.get() & 0xFF];
                buf.get(idBytes);
                id = new String(idBytes, Charsets.UTF_8);
            }
            byte[] nameBytes = new byte[buf.get() & 0xFF];
            buf.get(nameBytes);
            byte[] contentBytes = new byte[buf.remaining()];
            buf.get(contentBytes);
            // These are the same rules encode applies, so a frame that encode would refuse decodes
            // to null.
            if (id.isEmpty() || contentBytes.length == 0 || sentAtMs < 0 || partIndex != 0 || partCount != 1) {
                return null;
            }
            return new CourierMessage(id, sentAtMs, new String(nameBytes, Charsets.UTF_8), new String(contentBytes, Charsets.UTF_8),
                    (flags & 4) != 0, partIndex, partCount);
        } catch (java.nio.BufferUnderflowException e) {
            // Any read past the end, including an empty array at the version byte, lands here as
            // null.
            return null;
        }
    }

    /*
        [0]         version = 1     1
        [1]         bitfield        1
        [2..9]      sentAtMs        8
        [10]        partIndex       1
        [11]        partCount       1
        [12..]      uuidOrId        16 | 1 + n
        [?..?]      nickname        1 + n
        [?..?]      content         n
     */
    public final byte[] encode() {
        // Refuses the same cases decode rejects, returning null instead of a frame.
        if (this.sentAtMs < 0
            || this.content.length() == 0
            || this.partIndex != 0
            || this.partCount != 1) {
            return null;
        }

        // The value is only the stream's starting capacity, and the stream grows for longer
        // content.
        final ByteArrayOutputStream target = new ByteArrayOutputStream(318);

        // A UUID-shaped ID is written as 16 raw bytes instead of text.
        byte[] uuidBinary = null;
        // Only 36-character strings are tried, since canonical UUID text has that length.
        if (messageId.length() == 36) {
            UUID uuid = null;
            try {
                uuid = UUID.fromString(messageId);
            } catch (IllegalArgumentException ignored) {
                // Not a UUID; the ID is written as text.
            }
            // The parsed UUID must render back to messageId, compared through
            // StringCompare.textEquals, because decode rebuilds the ID with UUID.toString; letter
            // case is recorded separately in the flag byte.
            if (uuid != null && StringCompare.textEquals(uuid.toString(), messageId, true)) {
                uuidBinary = new byte[16];
                long mostBits = uuid.getMostSignificantBits();
                long leastBits = uuid.getLeastSignificantBits();
                // Both halves are filled big-endian at once: indexes 7 and 15 take the lowest
                // bytes, so mostBits 0x0102030405060708 becomes bytes 01 to 08.
                for (int i = 7; -1 < i; i--) {
                    uuidBinary[i] = (byte) (int) mostBits;
                    mostBits >>= 8;
                    uuidBinary[i + 8] = (byte) (int) leastBits;
                    leastBits >>= 8;
                }
            }
        }

        // [1]
        // The meaningful bits are at the bottom:
        // 1 = upper-case UUID, 2 = lower-case UUID, 4 = forwarded.
        int bitfield;
        if (uuidBinary != null) {
            final Locale locale = Locale.ROOT;
            final String upper = messageId.toUpperCase(locale);
            // Upper case is tested first, so a UUID written only in digits and dashes, which
            // equals both case forms, gets flag 1.
            if (NullChecks.areEqual(messageId, upper)) {
                bitfield = 1;
            } else {
                final String lower = messageId.toLowerCase(locale);
                if (NullChecks.areEqual(messageId, lower)) {
                    bitfield = 2;
                } else {
                    bitfield = 0;
                }
            }
        } else {
            bitfield = 0;
        }
        // Mixed-case UUIDs keep their text form.
        if (bitfield == 0) {
            // A mixed-case UUID cannot be rebuilt from the flag, so it falls back to the text path
            // and is written as 36 bytes.
            uuidBinary = null;
        }
        // For example, a forwarded lower-case UUID gives flags 2 | 4 = 6.
        final int flags = forwarded ? bitfield | 4 : bitfield;

        // [0]
        // Version
        target.write(1);

        // [1]
        target.write(flags);

        // [2..9]
        // Big-endian.
        int shift = 56;
        final int lastShift = Progressions.lastElement(56, 0, -8);
        if (lastShift <= 56) {
            while (true) {
                // The shift starts at 56 and falls by 8, so the high byte goes first; sentAtMs
                // 1000 (0x3E8) writes six zero bytes, then 3, then 0xE8.
                target.write((int) (sentAtMs >> shift) & 0xff);
                if (shift == lastShift) {
                    break;
                }
                shift -= 8;
            }
        }

        // [10]
        target.write(partIndex);

        // [11]
        target.write(partCount);

        // [12]
        if (uuidBinary != null) {
            target.write(uuidBinary, 0, uuidBinary.length);
        } else {
            final byte[] idBytes = messageId.getBytes(Charsets.UTF_8);
            // A length of 1 to 64 fits the single length byte; outside that range the whole encode
            // returns null, and the partly written stream is discarded.
            if (idBytes.length == 0 || idBytes.length > 64) {
                return null;
            }
            target.write(idBytes.length);
            target.write(idBytes, 0, idBytes.length);
        }

        // Nickname is cut to at most 24 UTF-8 bytes without splitting a code point.
        final String name = this.nickname;
        int end = 0;
        int byteCount = 0;
        int codePoint;
        // The loop adds each code point's UTF-8 size and stops before the one that would pass 24
        // bytes; 23 ASCII characters followed by "é" reach 25, so end stays at 23.
        for (; end < name.length(); end += Character.charCount(codePoint)) {
            codePoint = name.codePointAt(end);
            byteCount += codePoint < 128 ? 1 : codePoint < 2048 ? 2 : codePoint < 65536 ? 3 : 4;
            if (byteCount > 24) {
                break;
            }
        }
        String trimmed = name.substring(0, end);
        // Strip trailing zero-width non-joiners.
        while (trimmed.length() > 0 && TextEnds.lastChar(trimmed) == '\u200c') {
            trimmed = TextEnds.dropLast(1, trimmed);
        }
        final Charset charset = Charsets.UTF_8;
        final byte[] nameBytes = trimmed.getBytes(charset);
        // At most 24 bytes, so the length always fits one byte.
        target.write(nameBytes.length);
        target.write(nameBytes, 0, nameBytes.length);

        final byte[] contentBytes = content.getBytes(charset);
        target.write(contentBytes, 0, contentBytes.length);

        return target.toByteArray();
    }

////////////////////////////////////////////
///////////////// Utility //////////////////
////////////////////////////////////////////
    @Override
    public final boolean equals(Object other) {
        // Compares all seven fields, the same set that hashCode combines, so equal messages hash
        // alike.
        if (this == other)
            return true;

        if (!(other instanceof CourierMessage))
            return false;

        final CourierMessage otherValue = (CourierMessage) other;

        if (!NullChecks.areEqual(messageId, otherValue.messageId))
            return false;
        if (sentAtMs != otherValue.sentAtMs)
            return false;
        if (!NullChecks.areEqual(nickname, otherValue.nickname))
            return false;
        if (!NullChecks.areEqual(content, otherValue.content))
            return false;
        if (forwarded != otherValue.forwarded)
            return false;
        if (partIndex != otherValue.partIndex)
            return false;

        return partCount == otherValue.partCount;
    }

    @Override
    public final int hashCode() {
        int result = messageId.hashCode() * 31;
        result = HashMix.addBoolean(
                HashMix.addString(
                        HashMix.addString(HashParts.addLong(sentAtMs, result, 31), 31, nickname),
                        31, content),
                31, forwarded);
        result = HashParts.addInt(partIndex, result, 31);
        return Integer.hashCode(partCount) + result;
    }

    @Override
    public final String toString() {
        // The printed label and the names messageID and isForwarded differ from the class and
        // field names.
        final StringBuilder builder = new StringBuilder("CourierInnerMessage(");

        builder.append("messageID=").append(messageId);
        builder.append(", sentAtMs=").append(sentAtMs);
        builder.append(", nickname=").append(nickname);
        builder.append(", content=").append(content);
        builder.append(", isForwarded=").append(forwarded);
        builder.append(", partIndex=").append(partIndex);

        return TextBuilders.finish(builder.append(", partCount="), partCount, ")");
    }
}
