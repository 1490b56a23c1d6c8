package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Hex;

/**
 * The Nostr identity of this install: one secp256k1 secret key, made on first use and kept in the
 * encrypted identity store (SecureStateStore, {@code noghteha_identity}) as hex under
 * {@code nostr_private_key}. Geohash channels use keys derived from a second stored random seed
 * ({@code nostr_geohash_seed}), so a channel identity is stable per install and cell but not
 * linkable to the main one. Identities hold the secret key in their fourth field.
 */
public final class NostrIdentityBridge {
    public static final NostrIdentityBridge shared = new NostrIdentityBridge();

    private static final String PRIVATE_KEY_ENTRY = "nostr_private_key";
    private static final String GEOHASH_SEED_ENTRY = "nostr_geohash_seed";

    private static volatile NostrIdentity current;
    private static final ConcurrentHashMap<String, NostrIdentity> geohashIdentities = new ConcurrentHashMap<>();

    private NostrIdentityBridge() {
    }

    /**
     * The install's identity, loaded once per process. A missing or unusable stored key is
     * replaced by a new one, which is written before it is handed out.
     */
    public static NostrIdentity loadCurrentIdentity(Context context) {
        NostrIdentity identity = current;
        if (identity != null) {
            return identity;
        }
        synchronized (NostrIdentityBridge.class) {
            identity = current;
            if (identity == null) {
                SharedPreferences prefs = new SecureStateStore(context).getPreferences();
                byte[] privateKey = decodeKey(prefs.getString(PRIVATE_KEY_ENTRY, null));
                if (privateKey == null) {
                    privateKey = Bip340Schnorr.generatePrivateKey();
                    if (!prefs.edit().putString(PRIVATE_KEY_ENTRY, Hex.toHexString(privateKey)).commit()) {
                        throw new IllegalStateException("Could not save the Nostr identity");
                    }
                }
                identity = fromPrivateKey(privateKey);
                current = identity;
            }
        }
        return identity;
    }

    /**
     * The identity for one geohash channel: secret key HMAC-SHA256(seed, geohash), taken again
     * with a counter in the rare case it is not a valid secp256k1 scalar.
     */
    public static NostrIdentity forGeohash(Context context, String geohash) {
        NostrIdentity cached = geohashIdentities.get(geohash);
        if (cached != null) {
            return cached;
        }
        byte[] seed = loadGeohashSeed(context);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(seed, "HmacSHA256"));
            byte[] message = geohash.getBytes(StandardCharsets.UTF_8);
            byte[] privateKey = mac.doFinal(message);
            for (int counter = 1; !isValidKey(privateKey); counter++) {
                mac.update(message);
                privateKey = mac.doFinal(new byte[]{(byte) counter});
            }
            NostrIdentity identity = fromPrivateKey(privateKey);
            NostrIdentity raced = geohashIdentities.putIfAbsent(geohash, identity);
            return raced != null ? raced : identity;
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException("Could not derive geohash identity", e);
        }
    }

    private static synchronized byte[] loadGeohashSeed(Context context) {
        SharedPreferences prefs = new SecureStateStore(context).getPreferences();
        byte[] seed = decodeKey(prefs.getString(GEOHASH_SEED_ENTRY, null));
        if (seed == null) {
            seed = Bip340Schnorr.generatePrivateKey();
            if (!prefs.edit().putString(GEOHASH_SEED_ENTRY, Hex.toHexString(seed)).commit()) {
                throw new IllegalStateException("Could not save the geohash identity seed");
            }
        }
        return seed;
    }

    public static NostrIdentity fromPrivateKey(byte[] privateKey) {
        byte[] publicKey = Bip340Schnorr.publicKey(privateKey);
        return new NostrIdentity(Hex.toHexString(publicKey), System.currentTimeMillis(), Bech32.encode("npub", publicKey), privateKey);
    }

    // A stored hex key, or null when absent, malformed or out of range.
    private static byte[] decodeKey(String hex) {
        if (hex == null || hex.length() != 64) {
            return null;
        }
        try {
            byte[] key = Hex.decode(hex);
            return isValidKey(key) ? key : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isValidKey(byte[] key) {
        BigInteger d = new BigInteger(1, key);
        return key.length == 32 && d.signum() > 0 && d.compareTo(Bip340Schnorr.N) < 0;
    }
}
