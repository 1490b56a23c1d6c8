/*
 * Keeps preference values in an insertion-ordered in-memory map guarded by lock. Each getter
 * returns the stored value only when it has the requested boxed type and otherwise the default, so
 * a missing key and a type mismatch look alike. Writing goes through the editor returned by edit,
 * and change listeners are accepted but ignored.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class MemoryPrefs implements SharedPreferences {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
    public final Object lock = new Object();

    @Override public Map<String, ?> getAll() {
        synchronized (lock) {
            return MapOps.len(values);
        }
    }

    @Override public String getString(String key, String defValue) {
        synchronized (lock) {
            Object value = values.get(key);
            return (value instanceof String) ? (String) value : defValue;
        }
    }

    @Override public Set<String> getStringSet(String key, Set<String> defValues) {
        synchronized (lock) {
            Object value = values.get(key);
            // A stored Set is passed through ListOps.toSet rather than returned as stored.
            return (value instanceof Set)
                ? ListOps.toSet((Iterable<? extends String>) value)
                : defValues;
        }
    }

    @Override public int getInt(String key, int defValue) {
        synchronized (lock) {
            Object value = values.get(key);
            // No numeric conversion is done: a stored Long 5L makes getInt return defValue.
            return (value instanceof Integer) ? (int) value : defValue;
        }
    }

    @Override public long getLong(String key, long defValue) {
        synchronized (lock) {
            Object value = values.get(key);
            return (value instanceof Long) ? (long) value : defValue;
        }
    }

    @Override public float getFloat(String key, float defValue) {
        synchronized (lock) {
            Object value = values.get(key);
            return (value instanceof Float) ? (float) value : defValue;
        }
    }

    @Override public boolean getBoolean(String key, boolean defValue) {
        synchronized (lock) {
            Object value = values.get(key);
            return (value instanceof Boolean) ? (boolean) value : defValue;
        }
    }

    @Override public boolean contains(String key) {
        synchronized (lock) {
            return values.containsKey(key);
        }
    }

    @Override public Editor edit() {
        // Each call creates a new editor bound to this instance.
        return new MemoryEditor(this);
    }

    /**
     * Both listener methods do nothing, so no listener is ever told about edits.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) {}
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener l) {}
}
