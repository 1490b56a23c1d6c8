package unnamed;

import androidx.compose.runtime.collection.MutableVector;
import kotlin.jvm.functions.Function2;

/**
 * The peer identity cache's pending-work checks: each listener, called with (peerID, fingerprint),
 * answers whether its owner still holds work for that peer (the mesh sender's pending queues, the
 * message router's outbox), so the peer's identity mapping is kept while such work waits.
 */
public final class ListenerRegistry {
    public final Object config;
    public final MutableVector listeners;
    public final Object lock;
    public final Object scope;
    public boolean active = false;

    /** A registry with no owner scope or config (the identity cache's). */
    public ListenerRegistry() {
        this(null, null);
    }

    public ListenerRegistry(Object scopeHolder, Object bundledStickerRepository) {
        this.scope = scopeHolder;
        this.config = bundledStickerRepository;
        this.lock = new Object();
        this.listeners = new MutableVector(new Function2[16], 0);
    }

    /** Registers check, unless it is already registered. */
    public final void register(Function2 check) {
        synchronized (this.lock) {
            MutableVector list = this.listeners;
            Object[] content = list.getContent();
            for (int i = 0; i < list.getSize(); i++) {
                if (content[i] == check) {
                    return;
                }
            }
            list.add(check);
        }
    }

    /** True when any registered check still holds work for peerID or fingerprint. */
    public final boolean hasPendingWork(String peerID, String fingerprint) {
        Object[] snapshot;
        int size;
        synchronized (this.lock) {
            size = this.listeners.getSize();
            snapshot = java.util.Arrays.copyOf(this.listeners.getContent(), size);
        }
        for (int i = 0; i < size; i++) {
            Object answer = ((Function2) snapshot[i]).invoke(peerID, fingerprint);
            if (Boolean.TRUE.equals(answer)) {
                return true;
            }
        }
        return false;
    }
}
