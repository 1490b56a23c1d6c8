/*
 * Forwards its six arguments unchanged to Compose's Dialog, so a caller written in compiled form
 * passes its composer and both bit masks straight through.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Static holder: Compose's Dialog window in its compiled-call shape.
 */
public final class ViewerScaffold {
    /**
     * Private, so the holder is never instantiated.
     */
    private ViewerScaffold() {
    }

    public static void show(Function0 onDismissRequest, DialogProperties properties, Function2 content, Composer composer,
            int changed, int defaults) {
        AndroidDialog_androidKt.Dialog(onDismissRequest, properties, content, composer, changed, defaults);
    }
}
