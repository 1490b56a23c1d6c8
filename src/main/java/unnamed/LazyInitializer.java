package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import kotlin.jvm.functions.Function0;

/**
 * LazyIdentity's two derived forms, chosen by selector: 0 the id bytes, the first 16 bytes of
 * SHA-256 over the domain-separation prefix then the envelope bytes (ids are 16 bytes in courier
 * frames and receipts); 1 the id bytes as lowercase hex.
 */
public final class LazyInitializer implements Function0 {
    public final LazyIdentity owner;
    public final int selector;

    public LazyInitializer(LazyIdentity owner, int selector) {
        this.owner = owner;
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        if (this.selector == 0) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(LazyIdentity.ID_BYTES);
                digest.update(this.owner.bytes);
                return java.util.Arrays.copyOf(digest.digest(), 16);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
        byte[] id = this.owner.getIdBytes();
        StringBuilder hex = new StringBuilder(id.length * 2);
        for (byte b : id) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
