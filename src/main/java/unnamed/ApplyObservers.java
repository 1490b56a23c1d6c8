package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * The process-wide observer list that ActionDispatcher3.registerRequest (kind 11) adds to, the way
 * Compose's snapshot system keeps its apply observers: the list is never changed in place, a
 * registration replaces it with a longer copy under lock, so readers may iterate it unlocked.
 */
public final class ApplyObservers {
    public static final Object lock = new Object();
    public static volatile List observers = CollectionsKt.emptyList();

    private ApplyObservers() {
    }
}
