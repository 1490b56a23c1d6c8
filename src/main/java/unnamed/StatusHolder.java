package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.jvm.functions.Function0;

/**
 * A status shown on screen: {@link #status} holds the latest snapshot of what {@link #source}
 * reports. A toggle refreshes it before the change is passed on (SwitchingCallback kind 16); while
 * the screen shows it, {@link #listener} hears each new snapshot (kind 17 sets it, DisposeHandle
 * kind 11 clears it).
 */
public final class StatusHolder {
    /** Told each new status snapshot. */
    public interface Listener {
        void onStatusChanged(Object snapshot);
    }

    public final Function0 source;
    public final MutableState status;
    public volatile Listener listener;

    public StatusHolder(Function0 source) {
        this.source = source;
        this.status = SnapshotStateKt.mutableStateOf(source.invoke(), SnapshotStateKt.structuralEqualityPolicy());
    }

    /** Reads the current status from source and tells the listener, if one is set. */
    public final Object createSnapshot() {
        Object snapshot = this.source.invoke();
        Listener current = this.listener;
        if (current != null) {
            current.onStatusChanged(snapshot);
        }
        return snapshot;
    }
}
