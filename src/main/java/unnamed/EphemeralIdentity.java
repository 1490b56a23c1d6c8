/*
 * Keeps a short-lived peer ID in encrypted preferences and replaces it every 15 minutes while
 * rotation is enabled. The constructor opens the storage and loads or creates a 32-byte device
 * secret, then either reuses a stored ID still within its interval or rotates. Each new ID is the
 * first 8 bytes, hex encoded, of an HMAC-SHA256 keyed by the secret over random bytes, the
 * wall-clock time, the next rotation count and a fixed salt. rotate() persists the ID, timestamp
 * and counter and then notifies onRotated. getPeerId() and scheduleRotation() rotate lazily,
 * judged by the elapsed-realtime clock.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.security.SecureRandom;
import kotlin.ranges.RangesKt;

public final class EphemeralIdentity {

    private static final String PREF_EPHEMERAL_PEER_ID = "ephemeral_peer_id";
    private static final String PREF_EPHEMERAL_TIMESTAMP = "ephemeral_timestamp";
    private static final String PREF_DEVICE_SECRET = "device_unique_secret";
    private static final String PREF_ROTATION_ENABLED = "rotation_enabled";
    private static final String PREF_ROTATION_COUNTER = "rotation_counter";
    /**
     * 15 × 60 × 1000 = 900,000 ms.
     */
    private static final long ROTATION_INTERVAL_MS = 15L * 60 * 1000;

    public final TinkEncryptedPreferences prefs;
    public final SecureRandom random;
    public String peerId;
    public long peerIdTimestamp;
    /**
     * Measured with elapsedRealtime, which is monotonic, so wall-clock changes do not shorten or
     * stretch an interval. peerIdTimestamp stays wall-clock because elapsedRealtime restarts at
     * boot and could not be compared after a restart.
     */
    public long rotatedAtElapsed;
    public long rotationCounter;
    public byte[] deviceSecret;

    private static final String HMAC_SALT = "noghteha-ephemeral-id-v2";

    public EphemeralIdentity(Context context) {
        TinkEncryptedPreferences createdPrefs;
        try {
            createdPrefs = CompositionHelper.getOrCreateMasterKey(
                    context,
                    "noghteha_ephemeral_identity");
        } catch (Exception e) {
            // Construction fails outright rather than keeping identity data without the encrypted
            // store.
            throw new SecurityException("Cannot create encrypted storage for ephemeral identity - device may be compromised", e);
        }
        this.prefs = createdPrefs;
        this.random = new SecureRandom();
        this.rotatedAtElapsed = SystemClock.elapsedRealtime();

        // Must run before any rotate(), because generateId needs the secret and loadSecret also
        // restores rotationCounter so counting continues across restarts.
        loadSecret();

        String storedId = prefs.getString(PREF_EPHEMERAL_PEER_ID, null);
        long timestamp = prefs.getLong(PREF_EPHEMERAL_TIMESTAMP, 0);

        if (storedId != null && timestamp > 0) {
            long age = System.currentTimeMillis() - timestamp;
            // A negative age means the stored timestamp lies in the future, for example after the
            // clock was set back; it is treated as expired.
            if (isRotationEnabled() && (age < 0 || age > ROTATION_INTERVAL_MS)) {
                rotate();
            } else {
                // Reuse the stored ID and backdate the rotation clock by its age
                this.peerId = storedId;
                this.peerIdTimestamp = timestamp;
                // Example: an ID stored 10 minutes ago gives rotatedAtElapsed = now − 600,000, so
                // the next rotation is due after 5 more minutes. Clamping keeps a negative or
                // over-long age, possible when rotation is disabled, inside 0 to 900,000.
                long jitterMs = RangesKt.coerceIn(age, 0L, ROTATION_INTERVAL_MS);
                this.rotatedAtElapsed = SystemClock.elapsedRealtime() - jitterMs;
            }
        } else {
            rotate();
        }
    }

    public String getPeerId() {
        if (isRotationEnabled() && (peerIdTimestamp <= 0 ||
                SystemClock.elapsedRealtime() - rotatedAtElapsed >= ROTATION_INTERVAL_MS)) {
            rotate();
        }
        String id = peerId;
        if (id == null) {
            id = generateId();
            peerId = id;
        }
        return id;
    }

    public MeshCallbackDispatcher onRotated;

    public String rotate() {
        String newId = generateId();
        long nowMs = System.currentTimeMillis();
        peerId = newId;
        peerIdTimestamp = nowMs;
        rotatedAtElapsed = SystemClock.elapsedRealtime();
        // generateId already hashed rotationCounter + 1, so incrementing here makes the persisted
        // counter match the count inside the new ID's HMAC input.
        rotationCounter++;
        EncryptedEditor editor = new EncryptedEditor(prefs);
        editor.putString(PREF_EPHEMERAL_PEER_ID, newId);
        editor.putLong(PREF_EPHEMERAL_TIMESTAMP, nowMs);
        editor.putLong(PREF_ROTATION_COUNTER, rotationCounter);
        editor.apply();
        MeshCallbackDispatcher cb = onRotated;
        // The callback runs after all fields are updated, so it sees the new ID and timestamp.
        if (cb != null) cb.invoke(newId);
        return newId;
    }

    public boolean isRotationEnabled() {
        // Rotation is on unless the preference was explicitly stored as false.
        return prefs.getBoolean(PREF_ROTATION_ENABLED, true);
    }

    /** True when rotation is on and the current ID has lived a full interval (or has none yet). */
    public boolean needsRotation() {
        return isRotationEnabled() && (peerIdTimestamp <= 0
                || SystemClock.elapsedRealtime() - rotatedAtElapsed >= ROTATION_INTERVAL_MS);
    }

    /**
     * Called when rotation is switched on: an ID already past its interval rotates now; later
     * rotations come from the mesh service's periodic check.
     */
    public void scheduleRotation() {
        if (needsRotation()) {
            rotate();
        }
    }

    public void loadSecret() {
        String saved = prefs.getString(PREF_DEVICE_SECRET, null);
        // Only a 64-character string, two hex digits per byte for 32 bytes, is reused. Each pair
        // is parsed in base 16 and narrowed to a byte, so "ff" gives 255 and is stored as −1. A
        // missing or wrong-length value makes a fresh secret that overwrites the stored one.
        if (saved != null && saved.length() == 64) {
            byte[] bytes = new byte[32];
            for (int i = 0; i < 32; i++) {
                String hc = saved.substring(i * 2, i * 2 + 2);
                CommonUtils.v(16);
                bytes[i] = (byte) Integer.parseInt(hc, 16);
            }
            deviceSecret = bytes;
        } else {
            byte[] secret = new byte[32];
            random.nextBytes(secret);
            deviceSecret = secret;
            EncryptedEditor editor = new EncryptedEditor(prefs);
            editor.putString(PREF_DEVICE_SECRET, HexUtils.encodeHex(secret));
            editor.apply();
        }
        rotationCounter = prefs.getLong(PREF_ROTATION_COUNTER, 0);
    }

    public String generateId() {
        SecureRandom sr = this.random;
        byte[] ds = this.deviceSecret;
        if (ds == null) {
            loadSecret();
            ds = this.deviceSecret;
            if (ds == null) {
                throw new SecurityException("Failed to initialize device secret");
            }
        }
        byte[] random16 = new byte[32];
        try {
            sr.nextBytes(random16);
            long currentMs = System.currentTimeMillis();
            // The count this ID will carry once rotate() increments the counter.
            long currentRotation = rotationCounter + 1;
            byte[] data = buildHmacInput(currentMs, currentRotation, random16);

            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new javax.crypto.spec.SecretKeySpec(ds, "HmacSHA256"));
            byte[] hash = mac.doFinal(data);

            // Truncating the 32-byte MAC to 8 bytes gives a 16-character hex ID, the same length
            // as the fallback.
            byte[] result = java.util.Arrays.copyOf(hash, 8);
            return HexUtils.encodeHex(result);
        } catch (Exception e) {
            // HMAC unavailable: fall back to plain random bytes
            byte[] fallback = new byte[8];
            sr.nextBytes(fallback);
            return HexUtils.encodeHex(fallback);
        } finally {
            // Runs on both the success and fallback paths, so the random input does not remain in
            // memory after use.
            java.util.Arrays.fill(random16, (byte) 0);
        }
    }

    // Layout: random bytes | timestamp (big-endian) | counter (big-endian) | salt
    public static byte[] buildHmacInput(long ms, long counter, byte[] random16) {
        byte[] saltBytes = HMAC_SALT.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] input = new byte[random16.length + 8 + 8 + saltBytes.length];
        int o = 0;
        System.arraycopy(random16, 0, input, o, random16.length);
        o += random16.length;
        // Writes the value most significant byte first; for example, ms = 0x0102030405060708
        // appends bytes 01 through 08 in that order. The full input is random length + 16 + salt
        // length bytes.
        for (int i = 7; i >= 0; i--) {
            input[o++] = (byte) ((ms >> (i * 8)) & 0xFF);
        }
        for (int i = 7; i >= 0; i--) {
            input[o++] = (byte) ((counter >> (i * 8)) & 0xFF);
        }
        System.arraycopy(saltBytes, 0, input, o, saltBytes.length);
        return input;
    }
}
