package androidx.compose.ui.platform;

import androidx.compose.ui.Modifier;

/** Platform modifiers under the short name the shrunk build gave them. */
public final class b {
    private b() {
    }

    public static Modifier b(Modifier modifier, String tag) {
        return TestTagKt.testTag(modifier, tag);
    }
}
