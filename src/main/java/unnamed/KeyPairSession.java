package unnamed;

import java.security.SecureRandom;

/**
 * One ephemeral X25519 key pair (AgreementFactory.create("25519")): generateKeyPair makes a fresh
 * private key, exportPublicKey writes its 32-byte public key, release wipes the private key.
 */
public final class KeyPairSession {
    private static final SecureRandom RANDOM = new SecureRandom();
    private byte[] privateKey;

    public void generateKeyPair() {
        release();
        privateKey = X25519Ops.generatePrivateKey(RANDOM);
    }

    public void exportPublicKey(byte[] out) {
        if (privateKey == null) throw new IllegalStateException("no key pair");
        X25519Ops.scalarMult(out, privateKey, null);
    }

    public void release() {
        if (privateKey != null) {
            java.util.Arrays.fill(privateKey, (byte) 0);
            privateKey = null;
        }
    }
}
