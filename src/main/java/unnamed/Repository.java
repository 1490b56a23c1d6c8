/*
 * Each read or write opens the encrypted preferences afresh through prefs(), which checks the
 * unlock state on every call. Each one catches any exception and logs it with the file name. The
 * key-named methods only delegate to the entry-named ones.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One named courier preferences file ("noghteha_courier_contacts", "noghteha_courier_sent",
 * "noghteha_courier_received"), opened as Tink-encrypted preferences the way CourierStore opens
 * its key file. Keys map to strings. Before user unlock nothing can be read: loads return null
 * and writes are dropped, so callers retry later.
 */
public final class Repository {
    public final Context context;
    public final String name;

    public Repository(Context context, String name) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
        this.name = name;
    }

    /**
     * Returns null while the user is locked; otherwise it calls create on every use, so each
     * caller must null-check the result.
     */
    public final TinkEncryptedPreferences prefs() {
        if (!MediaUtils.isUserUnlocked(this.context)) {
            return null;
        }
        return TinkEncryptedPreferences.create(this.context, this.name);
    }

    /** Every stored string entry, or null when the file cannot be read yet. */
    public final Map loadEntries() {
        try {
            TinkEncryptedPreferences prefs = prefs();
            if (prefs == null) {
                return null;
            }
            // Keeps only String values and skips other value types in the file; entries stay in
            // the order getAll iterates them.
            LinkedHashMap result = new LinkedHashMap();
            for (Map.Entry entry : prefs.getAll().entrySet()) {
                if (entry.getValue() instanceof String) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
            return result;
        } catch (Exception e) {
            Logger.logFailure("Could not read " + this.name + ": ", e.getMessage(), "msg");
            return null;
        }
    }

    public final Map loadKeys() {
        return loadEntries();
    }

    public final void saveEntry(String key, String value) {
        try {
            TinkEncryptedPreferences prefs = prefs();
            if (prefs != null) {
                // apply writes asynchronously, so a disk failure is not seen here; with prefs null
                // the write is dropped without a log.
                prefs.edit().putString(key, value).apply();
            }
        } catch (Exception e) {
            Logger.logFailure("Could not write " + this.name + ": ", e.getMessage(), "msg");
        }
    }

    public final void storeKey(String fingerprint, String hex) {
        saveEntry(fingerprint, hex);
    }

    public final void removeEntries(Collection keys) {
        // An empty collection returns before the file is opened.
        if (keys.isEmpty()) {
            return;
        }
        try {
            TinkEncryptedPreferences prefs = prefs();
            if (prefs != null) {
                // All removals go into one editor and are applied together by a single apply.
                android.content.SharedPreferences.Editor editor = prefs.edit();
                for (Object key : keys) {
                    // Each key must be a String; any other type throws ClassCastException, which
                    // is caught below before apply runs, so no key is removed.
                    editor.remove((String) key);
                }
                editor.apply();
            }
        } catch (Exception e) {
            Logger.logFailure("Could not write " + this.name + ": ", e.getMessage(), "msg");
        }
    }

    public final void removeKeys(Collection keys) {
        removeEntries(keys);
    }

    /** Clears the whole file. */
    public final void delete() {
        try {
            TinkEncryptedPreferences prefs = prefs();
            if (prefs != null) {
                // Unlike the apply of the writes above, commit writes synchronously on the calling
                // thread; its boolean result is ignored.
                prefs.edit().clear().commit();
            }
        } catch (Exception e) {
            Logger.logFailure("Could not clear " + this.name + ": ", e.getMessage(), "msg");
        }
    }
}
