package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Static holder the restart lambdas call: tag is Compose's updateChangedFlags, which turns the
 * $changed bits a composable stored into the bits for its recomposition.
 */
public final class sZ {
    private sZ() {
    }

    public static int tag(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** The voice note of a message bubble: VoiceNotePlayer(path, send progress, progress colour). */
    public static void e(String path, Float progress, androidx.compose.ui.graphics.Color progressColor, androidx.compose.runtime.Composer composer, int changed) {
        VoiceNotePlayerKt.VoiceNotePlayer(path, progress, progressColor, composer, changed);
    }
}
