/*
 * Copies selected keys from plain SharedPreferences into TinkEncryptedPreferences in three passes.
 * It first computes a merged value per key, then writes them all through one EncryptedEditor
 * commit, then reads them back and compares. The shared Gson instance and the Map<String, String>
 * type are used only for keys that allow JSON map merging.
 */
package unnamed;

import android.content.SharedPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import kotlin.jvm.internal.Intrinsics;

/**
 * Migrates keys from the legacy plain `SharedPreferences` to [TinkEncryptedPreferences].
 *
 * Behavior:
 * - Only requested keys that exist in the legacy preferences are migrated; if there are none, this is a no-op.
 * - Values are merged with what the encrypted preferences already hold (legacy + encrypted).
 * - Migration is considered successful only if the commit succeeds and every written value reads back unchanged.
 */
public abstract class LegacyPrefsMigrator {
    public static final Gson gson = new Gson();
    public static final Type mapType = new TypeToken<Map<String, String>>() {}.getType();

    /**
     * @return true when migration is either not needed or has been successfully committed and verified.
     */
    public static boolean migrate(
            SharedPreferences legacy,
            TinkEncryptedPreferences target,
            List<String> keys,
            Set<String> jsonMapKeysWithMergeSupport
    ) {
        // The legacy values are read once into this snapshot; every later lookup uses the
        // snapshot.
        Map<String, ?> snapshot = legacy.getAll();
        ArrayList<String> present = new ArrayList<>();
        for (String key : keys) {
            if (snapshot.containsKey(key)) {
                present.add(key);
            }
        }
        // Requested keys missing from the legacy store are skipped, and if none remain nothing is
        // written.
        if (present.isEmpty()) return true;

        LinkedHashMap<String, Object> computed = new LinkedHashMap<>();
        for (String key : present) {
            Object value = snapshot.get(key);
            boolean supportsMapMerge = jsonMapKeysWithMergeSupport.contains(key);
            boolean existsInTarget = target.contains(key);
            Object merged;

            if (value instanceof Set<?>) {
                // Non-string elements of a legacy set are dropped.
                ArrayList<String> legacyStrings = new ArrayList<>();
                for (Object element : (Iterable<?>) value) {
                    if (element instanceof String) {
                        legacyStrings.add((String) element);
                    }
                }
                Set legacySet = ListOps.toSet(legacyStrings);
                // The target's value counts as empty when the key is absent or getStringSet
                // returns null.
                Set existing = EmptySetSingleton.INSTANCE;
                if (existsInTarget) {
                    Set stored = target.getStringSet(key, existing);
                    if (stored != null) {
                        existing = stored;
                    }
                }
                // The legacy and stored sets are unioned; legacy {a, b} and stored {b, c} give {a,
                // b, c}.
                merged = (Object) SetOps.union(
                        legacySet,
                        (Iterable) existing
                );
            } else if (value instanceof String) {
                String legacyJson = (String) value;
                // existingJson is null when the target lacks the key.
                String existingJson = existsInTarget ? target.getString(key, null) : null;

                if (supportsMapMerge) {
                    Map<String, String> legacyMapValue;
                    Map<String, String> existingMapValue;

                    try {
                        legacyMapValue = (Map<String, String>) gson.fromJson(legacyJson, mapType);
                    } catch (Exception ignored) {
                        legacyMapValue = null;
                    }

                    try {
                        existingMapValue = existingJson != null
                                ? (Map<String, String>) gson.fromJson(existingJson, mapType)
                                : null;
                    } catch (Exception ignored) {
                        existingMapValue = null;
                    }

                    // If the target holds a string that does not parse as a map, that string is
                    // kept unchanged rather than replaced by legacy data.
                    if (existingJson != null && existingMapValue == null) {
                        merged = (String) existingJson;
                    } else if (legacyMapValue != null) {
                        // The legacy map is passed first and the target's map second, or an empty
                        // map when the target has none; the result is written back as JSON.
                        Map<String, String> mergedMap = MapOps.plus(
                                legacyMapValue,
                                existingMapValue != null ? existingMapValue : (Map) EmptyMapSingleton.INSTANCE
                        );
                        merged = (String) gson.toJson(mergedMap);
                    } else {
                        // Neither side parsed as a map, so the target's string is kept if present,
                        // otherwise the legacy string.
                        merged = existingJson != null ? existingJson : legacyJson;
                    }
                } else {
                    // Without map merging the target's string wins whenever it exists: legacy "x"
                    // with target "y" gives "y".
                    merged = existingJson != null ? existingJson : legacyJson;
                }
            } else if (value instanceof Boolean) {
                // The target's boolean is read with the legacy value as its default: legacy true
                // with target false gives false.
                merged = (boolean) (existsInTarget
                        ? target.getBoolean(key, (boolean) ((Boolean) value).booleanValue())
                        : ((Boolean) value).booleanValue());
            } else {
                // Any other legacy type that getAll can return, such as Integer, Long or Float,
                // yields null here.
                merged = null;
            }

            // Aborting here, before the editor is created, means nothing is written for any key.
            if (merged == null) {
                return false;
            }
            computed.put(key, merged);
        }

        // All computed values go through one editor, so a single commit writes them together.
        EncryptedEditor editor = new EncryptedEditor(target);
        for (Map.Entry<String, Object> entry : computed.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (boolean) ((Boolean) value).booleanValue());
            } else if (value instanceof Set<?>) {
                // Sets are copied into a new mutable String set, keeping only String elements.
                ArrayList<String> elements = new ArrayList<>();
                for (Object element : (Iterable<?>) value) {
                    if (element instanceof String) {
                        elements.add((String) element);
                    }
                }
                Set<String> strings = ListOps.toMutableSet(elements);
                editor.putStringSet(key, strings);
            }
        }

        if (!editor.commit()) return false;

        // Read every written value back and require it to match what was computed.
        for (Map.Entry<String, Object> entry : computed.entrySet()) {
            String key = entry.getKey();
            Object expected = entry.getValue();
            // A key that is missing after the commit fails the check.
            if (!target.contains(key)) return false;

            Object actual;
            if (expected instanceof String) {
                actual = target.getString(key, null);
            } else if (expected instanceof Boolean) {
                // The default is the opposite of the expected value, so an unreadable boolean
                // cannot pass: expected true reads the default false.
                actual = target.getBoolean(key, !((Boolean) expected).booleanValue());
            } else if (expected instanceof Set<?>) {
                Set<String> saved = target.getStringSet(key, null);
                // The stored set is converted with ListOps.toSet, so the comparison is by set
                // contents; a null read fails it.
                actual = saved != null
                        ? ListOps.toSet((Iterable) saved)
                        : null;
            } else {
                actual = null;
            }

            if (!Intrinsics.areEqual(actual, expected)) return false;
        }

        return true;
    }
}
