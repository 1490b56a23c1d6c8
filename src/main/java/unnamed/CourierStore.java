/*
 * Keeps one blob of courier data encrypted on disk in an atomically replaced file, under a random
 * 32-byte key stored as hex in encrypted preferences. saveStore gets or creates the key, seals the
 * data with XChaCha20-Poly1305 under fixed associated data and writes the nonce followed by the
 * ciphertext. loadStore reads the key and the file back and decrypts them. It reports loaded,
 * empty, or unavailable when the user or device is locked or reading fails. Each key array is
 * zeroed after use; loadKey allocates a new array on every call.
 */
package unnamed;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.AtomicFile;

import com.google.crypto.tink.aead.internal.InsecureNonceXChaCha20Poly1305;
import com.google.crypto.tink.subtle.Random;
import com.google.crypto.tink.subtle.XChaCha20Poly1305;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import kotlin.Lazy;
import kotlin.text.Charsets;

public final class CourierStore {

    /* Context used for files, preferences and system services. */
    public final Context context;

    /* Data directory for courier application. */
    public final File dir;

    /* The output file. */
    public final AtomicFile file;

    /* Lazily created preferences that hold the store key. */
    public final Lazy prefsLazy;

    /* Associated data bound to every encryption of the store. */
    public static final byte[] associatedData =
        "ExampleCourierStore-v1".getBytes(Charsets.US_ASCII);

    /**
     * The directory is not created here; saveStore creates it on the first write.
     */
    public CourierStore(Context context) {
        this.context = context;
        this.dir = new File(context.getFilesDir(), "courier");
        this.file = new AtomicFile(new File(this.dir, "store.bin"));
        // As SwitchProvider kind 11 opens them. The file name identifies the stored data, so renaming it
        // leaves the earlier contents unread.
        this.prefsLazy = hT.ctx(() -> TinkEncryptedPreferences.create(context, "noghteha_courier_keys"));
    }

    /** Load the encryption key from the encrypted shared preferences. */
    public final byte[] loadKey() {
        // Getting the lazy value creates the preferences on first use, and any failure there
        // propagates to the caller.
        TinkEncryptedPreferences prefs = (TinkEncryptedPreferences) prefsLazy.getValue();
        String value = prefs.getString("store_key", null);
        if (value == null) {
            return null;
        }
        // The key is stored as hex; anything malformed or not 32 bytes long is ignored.
        byte[] bytes = null;
        // An odd length cannot hold whole hex bytes, so bytes stays null and the key counts as
        // missing.
        if (value.length() % 2 == 0) {
            int length = value.length() / 2;
            bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int high = Character.digit(value.charAt(i * 2), 16);
                int low = Character.digit(value.charAt(i * 2 + 1), 16);
                if (high < 0 || low < 0) {
                    return null;
                }
                // For the pair "a5", high is 10 and low is 5, which gives the byte 0xa5.
                bytes[i] = (byte) (low | high << 4);
            }
        }
        // A valid hex string of the wrong length also yields null; for example, 32 characters
        // decode to only 16 bytes.
        bytes = (bytes != null && bytes.length == 32) ? bytes : null;
        return bytes;
    }

    /** Returns the stored key, or creates, saves and returns a new random one. */
    public final byte[] getOrCreateKey() {

        // A valid key is always reused. A new key is made only when loadKey returns null, which
        // includes a malformed stored value, and putString then replaces that value.
        byte[] before = this.loadKey();
        if (before != null) {
            return before;
        }

        byte[] freshKey = new byte[32];
        new java.security.SecureRandom().nextBytes(freshKey);

        TinkEncryptedPreferences prefs = (TinkEncryptedPreferences) this.prefsLazy.getValue();

        EncryptedEditor editor = new EncryptedEditor(prefs);
        StringBuilder hex = new StringBuilder(64);
        for (int i = 0; i < 32; i++) {
            byte b = freshKey[i];
            // For the byte 0xa5 (-91), -91 >> 4 is -6, and & 0xf turns that into 10, so the output
            // is 'a' then '5'. The mask undoes the sign extension.
            hex.append("0123456789abcdef".charAt(b >> 4 & 0xf));
            hex.append("0123456789abcdef".charAt(b & 0xf));
        }
        editor.putString("store_key", hex.toString());

        // Returning a key that was never saved would leave data sealed under a key that is lost,
        // so this throws instead; saveStore catches it and returns false.
        if (!editor.commit()) {
            throw new IllegalStateException("courier store key was not saved");
        }

        return freshKey;
    }

    /** Reads and decrypts the stored courier data. */
    public final CourierLoadResult loadStore() {
        // While the user is locked, nothing is read and the file is left untouched.
        if (!MediaUtils.isUserUnlocked(this.context)) {
            return StoreUnavailable.INSTANCE;
        }

        byte[] key;
        try {
            // A thrown error means the key may still exist, so unlike a null key it never leads to
            // deleting the file.
            key = loadKey();
        } catch (Exception ex) {
            Logger.report("Courier store key is not usable yet: ", ex.getMessage(), "msg");
            return StoreUnavailable.INSTANCE;
        }

        if (key == null) {
            if (!this.file.getBaseFile().exists()) {
                return StoreEmpty.INSTANCE;
            }

            // The unlock state is checked again, and a locked device also defers, so the file is
            // deleted only when the key really reads back as absent.
            if (MediaUtils.isUserUnlocked(this.context)) {
                KeyguardManager manager;
                String serviceName = "keyguard";
                Context context = this.context;
                Object service = context.getSystemService(serviceName);
                manager = service instanceof KeyguardManager ? (KeyguardManager) service : null;
                if (manager != null && manager.isDeviceLocked()) {
                    return StoreUnavailable.INSTANCE;
                }

                // Without a key the file can never be decrypted, so it is dropped.
                this.file.delete();
                return StoreEmpty.INSTANCE;
            }

            return StoreUnavailable.INSTANCE;
        }

        // extract data
        try {
            // readFully throws FileNotFoundException when no file exists, and that case is
            // reported as empty.
            byte[] json = this.file.readFully();
            XChaCha20Poly1305 courierStore = new XChaCha20Poly1305(key);
            json = courierStore.decrypt(json, associatedData);
            return new StoreLoaded(json);
        } catch (FileNotFoundException ae) {
            return StoreEmpty.INSTANCE;
        } catch (GeneralSecurityException ae) {
            // Failed authentication means the file does not match the key or was altered, so the
            // file is deleted and the store reports empty.
            this.file.delete();
            return StoreEmpty.INSTANCE;
        } catch (Exception ae) {
            hT.s(
                "Courier store could not be read: "
                        + ae.getMessage(),
                "msg");
        } finally {
            // The key came fresh from loadKey, so zeroing it affects no other holder of the key.
            if (key.length != 0) {
                Arrays.fill(key, (byte) 0);
            }
        }

        // Reached only after the generic catch.
        return StoreUnavailable.INSTANCE;
    }

    public final boolean saveStore(byte[] data) {

        byte[] key = null;
        try {
            key = this.getOrCreateKey();
            InsecureNonceXChaCha20Poly1305 cipher = new InsecureNonceXChaCha20Poly1305(key);
            // The 40 extra bytes hold the 24-byte nonce and the 16-byte Poly1305 tag; for example,
            // 100 bytes of data give a 140-byte file.
            ByteBuffer buffer = ByteBuffer.allocate(data.length + 40);
            byte[] nonce = Random.randBytes(24);
            // The nonce is written first, followed by the sealed data.
            buffer.put(nonce);
            // After put, the buffer position sits behind the nonce, so encrypt appends the
            // ciphertext and tag there, in the layout that XChaCha20Poly1305.decrypt in loadStore
            // expects.
            cipher.encrypt(buffer, nonce, data, associatedData);
            byte[] json = buffer.array();

            if (!this.dir.exists()) {
                // If the directory cannot be created, the save ends with false, and the finally
                // block still zeroes the key.
                if (!this.dir.mkdirs()) {
                    return false;
                }
            }

            FileOutputStream stream = this.file.startWrite();
            try {
                stream.write(json);
                // finishWrite replaces the old file only after the whole blob is written, so a
                // reader never sees partial data.
                file.finishWrite(stream);
                return true;
            } catch (Exception e) {
                // failWrite discards the partial new file and keeps the previous contents;
                // execution then falls through to return false.
                file.failWrite(stream);
            }
        } catch (Exception ae) {
            hT.s(
                "Courier store could not be written: "
                    + ae.getMessage(),
                "msg");
        } finally {
            if (key != null) {
                if (key.length != 0) {
                    Arrays.fill(key, (byte) 0);
                }
            }
        }

        return false;
    }

}
