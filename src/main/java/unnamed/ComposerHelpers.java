package unnamed;

import androidx.compose.runtime.Composer;

/** Compiled-Compose group steps that the Java call sites write as one call. */
public final class ComposerHelpers {
    private ComposerHelpers() {
    }

    /**
     * Closes the current replace group (endReplaceGroup; the flag is the compiled form's
     * "not a node" argument), opens the next one under key and reads its remembered slot.
     */
    public static Object closeAndReadRemembered(Composer composer, boolean node, int key) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    /** The same call under the name the notes sheet uses. */
    public static Object endAndRemember(Composer composer, boolean node, int key) {
        return closeAndReadRemembered(composer, node, key);
    }
}
