package unnamed;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The editor of a {@link MemoryPrefs}: puts and removals are collected and applied to its values
 * together, under its lock, on commit or apply. A clear runs before the collected edits, as in
 * SharedPreferences.
 */
public final class MemoryEditor implements SharedPreferences.Editor {
    public final MemoryPrefs prefs;
    /** A null value marks a removal. */
    private final LinkedHashMap<String, Object> pending = new LinkedHashMap<>();
    private boolean clearRequested;

    public MemoryEditor(MemoryPrefs prefs) {
        this.prefs = prefs;
    }

    private SharedPreferences.Editor put(String key, Object value) {
        synchronized (pending) {
            pending.put(key, value);
        }
        return this;
    }

    @Override
    public SharedPreferences.Editor putString(String key, String value) {
        return put(key, value);
    }

    @Override
    public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
        // A copy, so later changes to the caller's set do not reach the stored one.
        return put(key, values == null ? null : new LinkedHashSet<>(values));
    }

    @Override
    public SharedPreferences.Editor putInt(String key, int value) {
        return put(key, value);
    }

    @Override
    public SharedPreferences.Editor putLong(String key, long value) {
        return put(key, value);
    }

    @Override
    public SharedPreferences.Editor putFloat(String key, float value) {
        return put(key, value);
    }

    @Override
    public SharedPreferences.Editor putBoolean(String key, boolean value) {
        return put(key, value);
    }

    @Override
    public SharedPreferences.Editor remove(String key) {
        return put(key, null);
    }

    @Override
    public SharedPreferences.Editor clear() {
        synchronized (pending) {
            clearRequested = true;
        }
        return this;
    }

    @Override
    public boolean commit() {
        synchronized (pending) {
            synchronized (prefs.lock) {
                if (clearRequested) {
                    prefs.values.clear();
                    clearRequested = false;
                }
                for (Map.Entry<String, Object> entry : pending.entrySet()) {
                    if (entry.getValue() == null) {
                        prefs.values.remove(entry.getKey());
                    } else {
                        prefs.values.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            pending.clear();
        }
        return true;
    }

    @Override
    public void apply() {
        commit();
    }
}
