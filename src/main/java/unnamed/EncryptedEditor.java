/*
 * Buffers SharedPreferences edits as encrypted name/value strings and writes them into
 * prefs.encryptedPrefs in one batch. Each put method encrypts the key with encryptName and a
 * type-tagged byte serialization of the value with encryptValue, then stores the pair in pending
 * under its lock; remove stores a null value instead. commit and apply both call writeChanges,
 * which replays a requested clear first, then every pending entry, and empties the buffer. An
 * encryption failure is logged and remembered in encryptFailed so the next commit can report it.
 */
package unnamed;

import android.content.SharedPreferences;

import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EncryptedEditor implements SharedPreferences.Editor {
    public final TinkEncryptedPreferences prefs;
    /**
     * Keyed by encrypted name, so a later edit of the same key replaces the earlier one in the
     * batch; the map also serves as the lock for all edit state.
     */
    public final LinkedHashMap<String, String> pending = new LinkedHashMap<>();
    /**
     * Set by clear(); writeChanges clears the stored preferences before writing pending entries,
     * so puts made after clear() survive.
     */
    public boolean clearRequested;
    /** An edit since the last write could not be encrypted, so that write reports false. */
    public boolean encryptFailed;

    public EncryptedEditor(TinkEncryptedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * sync true uses editor.commit and reports its result; sync false uses editor.apply and always
     * returns true.
     */
    public final boolean writeChanges(boolean sync) {
        SharedPreferences.Editor editor = prefs.encryptedPrefs.edit();
        boolean failed;

        // Reading and resetting the flags and draining pending under one lock means an edit made
        // concurrently lands either wholly in this write or in the next.
        synchronized (pending) {
            failed = encryptFailed;
            encryptFailed = false;
            if (clearRequested) {
                editor.clear();
                clearRequested = false;
            }

            // A null value marks a pending removal.
            for (Map.Entry<String, String> entry : pending.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                if (value == null) {
                    editor.remove(key);
                } else {
                    editor.putString(key, value);
                }
            }
            pending.clear();
        }

        if (sync) {
            // Both must hold: if the disk commit succeeds but a putInt since the last write failed
            // to encrypt, this returns false.
            return editor.commit() && !failed;
        } else {
            // The failure flag was already reset above, so apply silently drops it.
            editor.apply();
            return true;
        }
    }

    private void markFailed() {
        synchronized (pending) {
            encryptFailed = true;
        }
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        // A null value is treated as a removal of the key.
        if (value == null) {
            return remove(key);
        }

        try {
            String encName = prefs.encryptName(key);
            byte[] serialized = TinkEncryptedPreferences.encodeString(value);
            String encValue = prefs.encryptValue(serialized);
            synchronized (pending) {
                pending.put(encName, encValue);
            }
        } catch (Exception e) {
            Logger.tag("Failed to encrypt string value: ", e.getMessage(), "msg");
            markFailed();
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set values) {
        if (values == null) {
            return remove(key);
        }

        try {
            String encName = prefs.encryptName(key);
            byte[] serialized = TinkEncryptedPreferences.serializeStringSet(prefs, values);
            String encValue = prefs.encryptValue(serialized);
            synchronized (pending) {
                pending.put(encName, encValue);
            }
        } catch (Exception e) {
            Logger.tag("Failed to encrypt string set value: ", e.getMessage(), "msg");
            markFailed();
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        try {
            String encName = prefs.encryptName(key);

            // Type tag 2 followed by the four value bytes.
            ByteBuffer buffer = ByteBuffer.allocate(5);
            buffer.put((byte) 2);
            // ByteBuffer defaults to big-endian, so putInt(1) serializes as 02 00 00 00 01.
            buffer.putInt(value);
            byte[] serialized = buffer.array();

            String encValue = prefs.encryptValue(serialized);
            synchronized (pending) {
                pending.put(encName, encValue);
            }
        } catch (Exception e) {
            Logger.tag("Failed to encrypt int value: ", e.getMessage(), "msg");
            markFailed();
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        try {
            String encName = prefs.encryptName(key);
            // Type tag 3 followed by the eight value bytes.
            ByteBuffer buffer = ByteBuffer.allocate(9);
            buffer.put((byte) 3);
            // For example putLong(1) serializes as 03 followed by seven zero bytes and 01.
            buffer.putLong(value);
            byte[] serialized = buffer.array();
            String encValue = prefs.encryptValue(serialized);
            synchronized (pending) {
                pending.put(encName, encValue);
            }
        } catch (Exception e) {
            Logger.tag("Failed to encrypt long value: ", e.getMessage(), "msg");
            markFailed();
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        try {
            String encName = prefs.encryptName(key);
            // Type tag 4 followed by the four value bytes.
            ByteBuffer buffer = ByteBuffer.allocate(5);
            buffer.put((byte) 4);
            buffer.putFloat(value);
            byte[] serialized = buffer.array();
            String encValue = prefs.encryptValue(serialized);
            synchronized (pending) {
                pending.put(encName, encValue);
            }
        } catch (Exception e) {
            Logger.tag("Failed to encrypt float value: ", e.getMessage(), "msg");
            markFailed();
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        try {
            String encName = prefs.encryptName(key);

            // Type tag 5 followed by one value byte.
            byte[] serialized = {5, value ? (byte) 1 : (byte) 0};

            String encValue = prefs.encryptValue(serialized);
            synchronized (pending) {
                pending.put(encName, encValue);
            }
        } catch (Exception e) {
            Logger.tag("Failed to encrypt boolean value: ", e.getMessage(), "msg");
            markFailed();
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        try {
            String encName = prefs.encryptName(key);
            synchronized (pending) {
                // The null is the removal marker that writeChanges turns into editor.remove; it
                // also overrides an earlier put of the same key in this batch.
                pending.put(encName, null);
            }
        } catch (Exception e) {
            Logger.tag("Failed to prepare key removal: ", e.getMessage(), "msg");
            markFailed();
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor clear() {
        synchronized (pending) {
            // Earlier pending edits and any recorded failure are discarded along with the data the
            // clear will wipe.
            clearRequested = true;
            encryptFailed = false;
            pending.clear();
        }
        return this;
    }

    @Override
    public boolean commit() {
        try {
            // Exceptions from writeChanges become a false return instead of propagating to the
            // caller.
            return writeChanges(true);
        } catch (Exception e) {
            Logger.tag("Failed to commit changes: ", e.getMessage(), "msg");
            return false;
        }
    }

    @Override
    public void apply() {
        try {
            // Errors here are only logged; apply has no way to report them to the caller.
            writeChanges(false);
        } catch (Exception e) {
            Logger.tag("Failed to apply changes: ", e.getMessage(), "msg");
        }
    }
}
