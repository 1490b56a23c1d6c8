package unnamed;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

// Static holder: Compose Spacer and string reads, the lazily built shield icon, the persistent
// map's trie index and entry test, and the saved-state error for a missing navigation argument.
public final class SpacerComposable {
    private SpacerComposable() {
    }

    // ---- Spacer(modifier).

    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    public static void Spacer(Composer composer, Modifier modifier) {
        spacer(composer, modifier);
    }

    public static void i(Composer composer, Modifier modifier) {
        spacer(composer, modifier);
    }

    // material3's getString(Strings): the resource string, read like stringResource(id).
    public static String loadString(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    // The shield icon, built on first use by its caller and kept here.
    public static ImageVector shieldIcon;

    // The trie node index of hash at shift (5 bits per level).
    public static int z(int hash, int shift) {
        return TrieNodeKt.indexSegment(hash, shift);
    }

    // MapImplementation.containsEntry of kotlinx.collections.immutable: the map holds the key with
    // an equal value (a null value counts only when the key is present).
    public static boolean matchesEntry(Map map, Map.Entry entry) {
        if (!(entry instanceof Map.Entry)) {
            return false;
        }
        Object candidate = map.get(entry.getKey());
        if (candidate != null) {
            return Intrinsics.areEqual(candidate, entry.getValue());
        }
        return entry.getValue() == null && map.containsKey(entry.getKey());
    }

    // The saved-state reader's error for a key that is missing or holds another type.
    public static Void run(String key) {
        throw new IllegalArgumentException("No valid saved state was found for the key '" + key
                + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved"
                + " with a different type or if the saved state was modified unexpectedly.");
    }
}
