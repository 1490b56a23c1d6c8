/*
 * Holds an enabled flag fixed at construction, an atomic reference slot that starts as null, and a
 * Compose snapshot float state, gate, that starts at 0.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import java.util.concurrent.atomic.AtomicReference;

public final class SlotState {

    public final boolean enabled;

    public final AtomicReference slot;
    public final ParcelableSnapshotMutableFloatState gate;

    public SlotState(boolean enabled) {
        this.enabled = enabled;
        this.slot = new AtomicReference<>(null);
        this.gate = new ParcelableSnapshotMutableFloatState(0.0f);
    }

}
