package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.TextRangeKt;

/**
 * Static holder for the Compose state calls the compiled-call fragments make.
 */
public final class StateSupport {
    private StateSupport() {
    }

    /** rememberUpdatedState: a remembered state set to value on every composition. */
    public static State rememberUpdated(Object value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** mutableStateOf with the structural equality policy. */
    public static MutableState newState(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    /** A packed TextRange: start in the high 32 bits, end in the low 32 bits. */
    public static long packRange(int start, int end) {
        return TextRangeKt.TextRange(start, end);
    }
}
