/*
 * Each frame becomes one plaintext buffer (type byte, then payload), which FrameCipher seals; the
 * sealed length and then the sealed bytes are written. All of this runs under one lock, so two
 * write calls cannot interleave their bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

/**
 * Writes fast-link frames to the socket: a 4-byte big-endian length, then the sealed type byte
 * and payload. One frame at a time, under lock.
 */
public final class SecureWriter {
    public final OutputStream output;
    public final FrameCipher cipher;
    public final Object lock = new Object();
    public boolean closed;

    public SecureWriter(OutputStream output, byte[] key) {
        this.output = output;
        this.cipher = new FrameCipher(key);
    }

    public void write(Frame frame) throws IOException {
        synchronized (lock) {
            if (closed) {
                throw new IOException("writer closed");
            }
            // A 10-byte payload gives an 11-byte buffer, with the type at index 0.
            byte[] plain = new byte[frame.length + 1];
            plain[0] = (byte) frame.type;
            System.arraycopy(frame.bytes, frame.offset, plain, 1, frame.length);
            byte[] sealed;
            try {
                sealed = cipher.seal(plain);
            } catch (GeneralSecurityException e) {
                throw new IOException("frame encryption failed", e);
            } finally {
                // The plaintext copy is wiped whether sealing succeeded or threw.
                ArrayUtilsKt.clearBytes(plain);
            }
            byte[] header = new byte[4];
            // SecureReader refuses a length at or below the tag size or above 8192.
            ChannelSession.writeInt(0, header, sealed.length);
            output.write(header);
            output.write(sealed);
            output.flush();
        }
    }
}
