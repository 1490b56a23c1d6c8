package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.text.TextRangeKt;

/** Static holder: Compose state and text-range factories under the names their callers use. */
public final class MutableStateFactory {
    private MutableStateFactory() {}

    /** TextRange(start, end) packed as a long: start in the high 32 bits, end in the low 32 bits. */
    public static long packRange(int start, int end) {
        return TextRangeKt.TextRange(start, end);
    }

    /** mutableStateOf(value) with the structural-equality policy. */
    public static <T> MutableState<T> mutableStateOf(T value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }
}
