package unnamed;

/**
 * The static X25519 key agreement the courier seals and opens envelopes with: our static private
 * key times a peer's public key (ActionDispatcher3 kind 6 over the Noise static key). Returns null
 * when no key is available or the result is refused.
 */
public interface Agreement {
    byte[] computeSharedSecret(byte[] peerStaticPublicKey);
}
