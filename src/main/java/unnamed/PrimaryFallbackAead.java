/*
 * Aead over a keyset that encrypts with the primary entry and decrypts by trying candidate
 * entries. Decryption first tries the entries that match the ciphertext's first 5 bytes, then the
 * entries filed under the empty prefix. It fails with "decryption failed" only when every
 * candidate throws or none exist. The constructor registers a non-empty keyset with
 * ComparatorFactory.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import com.google.crypto.tink.Aead;

public final class PrimaryFallbackAead implements Aead {
    public final RelayUtils decryptLogger;
    public final RelayUtils encryptLogger;
    /**
     * value holds the entry data, primary is the entry used for encryption, and findByKey returns
     * the entries filed under a given prefix.
     */
    public final StyleAttributes keyset;

    public PrimaryFallbackAead(StyleAttributes styleAttributes) {
        this.keyset = styleAttributes;
        // An empty keyset skips registration, but both fields below still receive
        // ComparatorFactory.DEFAULT.
        boolean empty = ((KeysetData) styleAttributes.value).entries.isEmpty();
        RelayUtils e = ComparatorFactory.DEFAULT;
        if (!empty) {
            // Reads the current monitor state and falls back to MonitorHolder.fallback when none
            // is set. The state is only null-checked here.
            MonitorState keyOperationRecord2 = (MonitorState) MonitorHolder.instance.current.get();
            MonitorState keyOperationRecord;
            if (keyOperationRecord2 == null) {
                keyOperationRecord = MonitorHolder.fallback;
            } else {
                keyOperationRecord = keyOperationRecord2;
            }
            ComparatorFactory.register(styleAttributes);
            keyOperationRecord.getClass();
        }
        this.encryptLogger = e;
        this.decryptLogger = e;
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        RelayUtils relayUtils = this.encryptLogger;
        StyleAttributes styleAttributes = this.keyset;
        try {
            // Only the primary entry is used, and its exception propagates unchanged after the
            // null check.
            byte[] encrypt = ((Aead) ((KeysetEntry) styleAttributes.primary).primitive).encrypt(plaintext, associatedData);
            int id = ((KeysetEntry) styleAttributes.primary).id;
            int length = plaintext.length;
            relayUtils.getClass();
            return encrypt;
        } catch (GeneralSecurityException e) {
            relayUtils.getClass();
            throw e;
        }
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        byte[] bArr;
        RelayUtils relayUtils = this.decryptLogger;
        // Ciphertexts of 5 bytes or fewer skip the prefix lookup and go straight to the
        // empty-prefix entries.
        if (ciphertext.length > 5) {
            StyleAttributes styleAttributes = this.keyset;
            // Example: a 40-byte ciphertext uses its first 5 bytes as the lookup key. The whole 40
            // bytes, prefix included, are still passed to each candidate.
            bArr = Arrays.copyOf(ciphertext, 5);
            Iterator it = styleAttributes.findByKey(bArr).iterator();
            while (it.hasNext()) {
                KeysetEntry keysetEntry = (KeysetEntry) it.next();
                try {
                    byte[] decrypt = ((Aead) keysetEntry.primitive).decrypt(ciphertext, associatedData);
                    relayUtils.getClass();
                    return decrypt;
                } catch (GeneralSecurityException unused) {
                }
            }
        }
        StyleAttributes styleAttributes2 = this.keyset;
        // Empty-prefix entries are the fallback for any ciphertext whose prefixed candidates were
        // missing or all failed.
        bArr = CommonUtils.emptyBytes;
        Iterator it2 = styleAttributes2.findByKey(bArr).iterator();
        while (it2.hasNext()) {
            KeysetEntry keysetEntry2 = (KeysetEntry) it2.next();
            try {
                byte[] decrypt2 = ((Aead) keysetEntry2.primitive).decrypt(ciphertext, associatedData);
                relayUtils.getClass();
                return decrypt2;
            } catch (GeneralSecurityException unused2) {
            }
        }
        relayUtils.getClass();
        throw new GeneralSecurityException("decryption failed");
    }
}
