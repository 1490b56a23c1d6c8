/*
 * Creates, checks and opens AES keys in the Android Keystore, each stored under the alias that
 * KeyAliasHelper.toKeyAlias derives from the caller's name. createKeyIfMissing runs hasKeyAlias
 * and generateAesKey inside one hold of KEYSTORE_LOCK, so the check and the generation happen as a
 * single step. hasKeyAlias loads the keystore on every call and tries a second time after a short
 * pause if the first attempt throws NullPointerException. openCipher wraps an existing alias in
 * Tink's AndroidKeystoreAesGcm and returns it only after a round-trip self-test succeeds.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import com.google.crypto.tink.integration.android.AndroidKeystoreAesGcm;
import com.google.crypto.tink.subtle.Random;

public final class KeystoreManager {

    /**
     * Public, so code outside this class can hold the same monitor; Java monitors are reentrant,
     * which lets createKeyIfMissing call hasKeyAlias while it already holds this lock.
     */
    public static final Object KEYSTORE_LOCK = new Object();

    /**
     * Returns true only when this call generated the key, and false when the alias already
     * existed.
     */
    public static boolean createKeyIfMissing(String str) throws GeneralSecurityException {
        synchronized (KEYSTORE_LOCK) {
            if (hasKeyAlias(str)) {
                return false;
            }
            generateAesKey(str);
            return true;
        }
    }

    /**
     * Takes no lock and does no existence check of its own; createKeyIfMissing supplies both. The
     * key is 256-bit AES for encryption and decryption in GCM mode without padding.
     */
    public static void generateAesKey(String str) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        String aliasName = KeyAliasHelper.toKeyAlias(str);
        KeyGenerator aesKeyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(aliasName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(256)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build();
        aesKeyGenerator.init(spec);
        aesKeyGenerator.generateKey();
    }

    public static boolean hasKeyAlias(String str) throws GeneralSecurityException {
        String aliasName = KeyAliasHelper.toKeyAlias(str);
        try {
            boolean contains;
            synchronized (KEYSTORE_LOCK) {
                KeyStore ks;
                try {
                    ks = KeyStore.getInstance("AndroidKeyStore");
                    // The Android Keystore needs no input stream, hence null; an IOException is
                    // rewrapped so callers only handle GeneralSecurityException.
                    ks.load(null);
                } catch (IOException e) {
                    throw new GeneralSecurityException(e);
                }
                contains = ks.containsAlias(aliasName);
            }
            return contains;
        } catch (NullPointerException e) {
            // retry once after a short random delay
            int delayMs = (int) (Math.random() * 40.0);
            try {
                Thread.sleep(delayMs);
            } catch (InterruptedException unused) {
            }

            // The retry has no NullPointerException handler, so a second failure propagates to the
            // caller.
            synchronized (KEYSTORE_LOCK) {
                KeyStore ks;
                try {
                    ks = KeyStore.getInstance("AndroidKeyStore");
                    ks.load(null);
                } catch (IOException e2) {
                    throw new GeneralSecurityException(e2);
                }
                return ks.containsAlias(aliasName);
            }
        }
    }

    public final AndroidKeystoreAesGcm openCipher(String str) throws GeneralSecurityException {
        try {
            synchronized (KEYSTORE_LOCK) {
                String aliasName = KeyAliasHelper.toKeyAlias(str);
                AndroidKeystoreAesGcm aesGcmKey = new AndroidKeystoreAesGcm(aliasName);
                // Self-test: 10 random bytes are encrypted and decrypted with empty associated
                // data, and any mismatch becomes a KeyStoreException instead of a returned key.
                byte[] bArrInit = Random.randBytes(10);
                byte[] bArrEmptyByteArray = new byte[0];
                if (!Arrays.equals(bArrInit, aesGcmKey.decrypt(aesGcmKey.encrypt(bArrInit, bArrEmptyByteArray), bArrEmptyByteArray))) {
                    throw new KeyStoreException("cannot use Android Keystore: encryption/decryption of non-empty message and empty aad returns an incorrect result");
                }
                return aesGcmKey;
            }
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
    }
}
