package unnamed;

import androidx.compose.runtime.Composer;

/** Short-named holder: a string resource read inside its own replace group (one branch of a when). */
public final class ComposerStrings {
    private ComposerStrings() {
    }

    /** The group opens under key, the string is read, and the group closes (the trailing false). */
    public static String stringInGroup(Composer composer, int key, int id, Composer reader, boolean unused) {
        composer.startReplaceGroup(key);
        String text = StringResources.stringResource(id, reader);
        composer.endReplaceGroup();
        return text;
    }
}
