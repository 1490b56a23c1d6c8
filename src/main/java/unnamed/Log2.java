package unnamed;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RememberManager;
import androidx.compose.runtime.SlotWriter;

// Short-named static holder: the Compose runtime's Composer.kt helpers the change-list copies call.
public final class Log2 {
    /** Removes the writer's current group, telling the remember manager what leaves (removeCurrentGroup). */
    public static void process(SlotWriter slots, RememberManager rememberManager) {
        ComposerKt.removeCurrentGroup(slots, rememberManager);
    }

    /** Throws the runtime's ComposeRuntimeError with the message (composeRuntimeError). */
    public static void runtimeError(String message) {
        ComposerKt.composeRuntimeError(message);
    }

    /** The same call under the name MovableContentOp uses. */
    public static void reportError(String message) {
        ComposerKt.composeRuntimeError(message);
    }
}
