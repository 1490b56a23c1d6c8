package unnamed;

/** Short-named static holder. */
public final class DX {
    /** Packs a text range as TextRange does: start in the high 32 bits, end in the low. */
    public static long s(int start, int end) {
        return (((long) start) << 32) | (((long) end) & 0xffffffffL);
    }

    /** MutableState.setValue with a boxed flag. */
    public static void l(androidx.compose.runtime.MutableState state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    /** rememberUpdatedState(value): a state that always holds the latest value. */
    public static androidx.compose.runtime.MutableState msg(Object value, androidx.compose.runtime.Composer composer) {
        return (androidx.compose.runtime.MutableState) androidx.compose.runtime.SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** mutableStateOf(value) with the default structural-equality policy. */
    public static androidx.compose.runtime.MutableState min(Object value) {
        return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(value, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
    }

    /** SettingsSection(title, icon, content): one titled card of the settings screen (SettingsSection.kt). */
    public static void m(String title, androidx.compose.ui.graphics.vector.ImageVector icon,
            kotlin.jvm.functions.Function3 content, androidx.compose.runtime.Composer composer, int changed) {
        SettingsSection.SettingsSection(title, icon, content, composer, changed);
    }

    /** Kotlin AbstractList's checkElementIndex: index must lie in [0, size). */
    public static void init(int index, int size) {
        WindowUtils.checkElementIndex(index, size);
    }

    /** Kotlin AbstractList's checkPositionIndex: index must lie in [0, size]. */
    public static void is(int index, int size) {
        WindowUtils.checkPosition(index, size);
    }
}
