package unnamed;

public final class ListenerRegistry {
    public final TaskWrapper config;
    public final ListenerList listeners;
    public final Object lock;
    public final ScopeHolder scope;
    public boolean active = false;

    public ListenerRegistry(ScopeHolder scopeHolder, TaskWrapper bundledStickerRepository) {
        this.scope = scopeHolder;
        this.config = bundledStickerRepository;
        this.lock = new Object();
        this.listeners = new ListenerList(new ListenerEntry[16]);
    }
}
