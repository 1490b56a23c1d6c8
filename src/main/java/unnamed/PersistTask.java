package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * A deferred call: get2 passes source, target, key and callback to store.persist and returns the
 * unit value.
 */
public final class PersistTask extends Lambda implements ValueSupplier {
	public final StateStore store;
    public final ValueSupplier source;
    public final StoreTarget target;
    public final String key;
    public final Env callback;
	
    public PersistTask(
                StateStore store,
                ValueSupplier source,
                StoreTarget target,
              String key,
                Env callback
    ) { 
         super(0);
        this.store = store;
        this.source = source;
         this.target = target;
        this.key = key;
        this.callback = callback;
       }

    @Override
     public final Object get2() {
        ValueSupplier source = this.source;
        StoreTarget target = this.target;
         this.store.persist(source, target, this.key, this.callback);
         return Unit.INSTANCE;
    }

}
