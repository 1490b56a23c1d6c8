package unnamed;

import androidx.compose.animation.core.TransitionKt;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Lazy;
import kotlin.LazyKt;

/** Process-wide map from key to its lazily resolved ItemState. */
public abstract class StateRegistry {
    public static final ConcurrentHashMap states = new ConcurrentHashMap();

    /**
     * The snapshot observer seekable transitions record their total duration's reads in (Compose's
     * SeekableStateObserver, started on first use).
     */
    public static final Lazy<SnapshotStateObserver> lazyObserver = LazyKt.lazy(TransitionKt::getSeekableStateObserver);
}
