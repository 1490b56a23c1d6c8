package unnamed;

/**
 * Whether a channel password's key decrypts the channel's cached ciphertexts: there were none
 * to test (NO_EVIDENCE), one decrypted (MATCHES), or none did (MISMATCH).
 */
public enum VerifyResult {
    NO_EVIDENCE,
    MATCHES,
    MISMATCH
}
