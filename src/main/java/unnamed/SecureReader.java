package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * Reads the frames SecureWriter writes. A frame that is too long, or that fails authentication,
 * ends the channel with an IOException; the end of the stream gives null.
 */
public final class SecureReader {
    /** The largest sealed frame: a 4096-byte chunk, the type byte and the tag, with room to spare. */
    public static final int MAX_FRAME = 8192;

    public final DataInputStream input;
    public final FrameCipher cipher;
    public final Object lock = new Object();
    public boolean closed;

    public SecureReader(InputStream input, byte[] key) {
        this.input = new DataInputStream(input);
        this.cipher = new FrameCipher(key);
    }

    /** The next frame as (type, payload), or null at the end of the stream. */
    public MultiPurposeCache read() throws IOException {
        int length;
        try {
            length = input.readInt();
        } catch (java.io.EOFException e) {
            return null;
        }
        if (length <= FrameCipher.TAG_BYTES || length > MAX_FRAME) {
            throw new IOException("bad frame length " + length);
        }
        byte[] sealed = new byte[length];
        input.readFully(sealed);
        byte[] plain;
        synchronized (lock) {
            if (closed) {
                throw new IOException("reader closed");
            }
            try {
                plain = cipher.open(sealed);
            } catch (GeneralSecurityException e) {
                throw new IOException("frame authentication failed", e);
            }
        }
        byte[] payload = new byte[plain.length - 1];
        System.arraycopy(plain, 1, payload, 0, payload.length);
        int type = plain[0] & 0xFF;
        ArrayUtilsKt.clearBytes(plain);
        return new MultiPurposeCache(type, payload);
    }
}
