/*
 * Encodes an octet string in indefinite-length form. If sub-strings were supplied, they are
 * written as-is. Otherwise the byte content is cut into primitive pieces of at most chunkSize
 * bytes. concat flattens sub-strings into the byte array the superclass holds. encode and
 * computeSize must describe the same layout, so any size computed in advance matches the bytes
 * written.
 */
package unnamed;

import java.io.IOException;

public final class ChunkedByteString extends OctetString {
    public final OctetString[] chunks;
    public final int chunkSize;

    public ChunkedByteString(byte[] bytes, OctetString[] setArr) {
        super(bytes);
        this.chunks = setArr;
        this.chunkSize = 1000;
    }

    /**
     * Zero parts return the shared EMPTY_BYTES and one part returns that part's own array without
     * copying. Otherwise lengths are summed and arrays copied in order, so parts of 3 and 5 bytes
     * give one 8-byte array.
     */
    public static byte[] concat(OctetString[] setArr) {
        int i = 0;
        int length = setArr.length;
        if (length == 0) {
            return OctetString.EMPTY_BYTES;
        }
        if (length == 1) {
            return setArr[0].bytes;
        }
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            i2 += setArr[i3].bytes.length;
        }
        byte[] bArr = new byte[i2];
        for (int i4 = 0; i4 < length; i4++) {
            byte[] bArr2 = setArr[i4].bytes;
            System.arraycopy(bArr2, 0, bArr, i, bArr2.length);
            i += bArr2.length;
        }
        return bArr;
    }

    // indefinite-length encoding: the content is written as a series of primitive chunks
    @Override
    public final void encode(DebugLog repeatedFieldWrap, boolean z) throws IOException {
        repeatedFieldWrap.writeIdentifier(36, z);
        // The 0x80 length byte opens indefinite-length content, which the two zero bytes written
        // after the pieces close.
        repeatedFieldWrap.writeByte(128);
        OctetString[] chunks = this.chunks;
        if (chunks == null) {
            int i = 0;
            while (true) {
                byte[] bArr = this.bytes;
                if (i >= bArr.length) {
                    break;
                }
                // The last piece takes whatever remains: 2500 bytes give pieces of 1000, 1000 and
                // 500. Empty content writes only the framing.
                int chunkSize = Math.min(bArr.length - i, this.chunkSize);

                byte[] chunk = this.bytes;
                repeatedFieldWrap.writeIdentifier(4, true);
                repeatedFieldWrap.writeLength(chunkSize);
                repeatedFieldWrap.writeBytes(chunk, i, chunkSize);
                i += chunkSize;
            }
        } else {
            repeatedFieldWrap.writeElements(chunks);
        }
        repeatedFieldWrap.writeByte(0);
        repeatedFieldWrap.writeByte(0);
    }

    @Override
    public final boolean isChunked() {
        return true;
    }

    @Override
    public final int computeSize(boolean repeatedFieldWrap) {
        // Counts the framing bytes: the 0x80 marker and the two closing zeros, plus one more when
        // the flag asks for the identifier as well.
        int size = repeatedFieldWrap ? 4 : 3;
        OctetString[] chunks = this.chunks;
        if (chunks != null) {
            for (int i = 0; i < chunks.length; i++) {
                size += chunks[i].computeSize(true);
            }
        } else {
            int length = this.bytes.length;
            int chunkSize = this.chunkSize;
            // Full pieces are counted by division and the remainder added once. For 2500 bytes,
            // val is 2 and length2 is 500. Empty content adds nothing beyond the framing.
            int val = length / chunkSize;
            size += DebugLog.encodedLength(chunkSize, true) * val;
            int length2 = this.bytes.length - (val * chunkSize);
            if (length2 > 0) {
                size += DebugLog.encodedLength(length2, true);
            }
        }
        return size;
    }
}
