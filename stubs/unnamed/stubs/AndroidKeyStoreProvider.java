// Stand-in for the Android Keystore, which Robolectric does not provide: a JCA provider named
// "AndroidKeyStore" that keeps its keys in memory for the life of the process. Keys are ordinary
// software keys (no hardware, no user-authentication or unlocked-device checks). The test and start
// harness install it with Security.addProvider(new AndroidKeyStoreProvider()); app code never does.
package unnamed.stubs;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** One store per process, shared by every KeyStore instance, as on a device. */
    static final Map<String, StoredKey> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for the Android Keystore");
        put("KeyStore." + NAME, InMemoryKeyStore.class.getName());
        put("KeyGenerator.AES", AesKeyGenerator.class.getName());
    }

    static final class StoredKey {
        final Key key;
        final Date created;

        StoredKey(Key key) {
            this.key = key;
            this.created = new Date();
        }
    }

    /** KeyStore.getInstance("AndroidKeyStore"): secret keys by alias; load takes no stream. */
    public static final class InMemoryKeyStore extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            StoredKey stored = KEYS.get(alias);
            return stored == null ? null : stored.key;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            StoredKey stored = KEYS.get(alias);
            return stored == null ? null : new Date(stored.created.getTime());
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            // The Android Keystore also accepts private keys with their certificate chains, and
            // trusted certificate entries. This stub keeps secret keys only and throws for both of
            // those.
            if (!(key instanceof SecretKey)) {
                throw new KeyStoreException("Only secret keys are kept by this stand-in");
            }
            KEYS.put(alias, new StoredKey(key));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Importing encoded keys is not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Certificate entries are not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("The Android Keystore cannot be stored");
        }

        // As on a device, the store is loaded with null; there is nothing to read.
        @Override
        public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) {
                throw new IllegalArgumentException("InputStream not supported");
            }
        }

        @Override
        public void engineLoad(KeyStore.LoadStoreParameter param) {
        }
    }

    /**
     * KeyGenerator.getInstance("AES", "AndroidKeyStore"): needs a KeyGenParameterSpec and keeps the
     * generated key under its alias, replacing any key of that alias.
     */
    public static final class AesKeyGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        @Override
        protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("Cannot initialize without a KeyGenParameterSpec parameter");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("Cannot initialize without a KeyGenParameterSpec parameter");
            }
            KeyGenParameterSpec keySpec = (KeyGenParameterSpec) params;
            int size = keySize(keySpec);
            if (size != 128 && size != 192 && size != 256) {
                throw new InvalidAlgorithmParameterException("Unsupported AES key size: " + size);
            }
            this.spec = keySpec;
            this.random = random != null ? random : new SecureRandom();
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("Cannot initialize without a KeyGenParameterSpec parameter");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (spec == null) {
                throw new IllegalStateException("Not initialized");
            }
            byte[] material = new byte[keySize(spec) / 8];
            random.nextBytes(material);
            // A key from the Android Keystore gives null from getEncoded and can only be used with
            // the purposes, block modes and paddings named in its KeyGenParameterSpec. This
            // SecretKeySpec exposes its raw material and carries none of those limits.
            SecretKey key = new SecretKeySpec(material, "AES");
            KEYS.put(spec.getKeystoreAlias(), new StoredKey(key));
            return key;
        }

        // An unset size (-1) means the AES default of 128 bits.
        private static int keySize(KeyGenParameterSpec keySpec) {
            return keySpec.getKeySize() < 0 ? 128 : keySpec.getKeySize();
        }
    }
}
