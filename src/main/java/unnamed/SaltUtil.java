package unnamed;

import java.nio.ByteBuffer;

/** The probe nonce (4 bytes, big-endian) followed by the id: what the courier's probe filter hashes. */
public final class SaltUtil {
    private SaltUtil() {
    }

    public static byte[] saltedBytes(int nonce, byte[] id) {
        return ByteBuffer.allocate(4 + id.length).putInt(nonce).put(id).array();
    }
}
