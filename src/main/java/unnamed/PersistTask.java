/*
 * Zero-argument lambda that, when get2 runs, passes its captured supplier, popup properties, key
 * string and layout direction to the PopupLayout's updateParameters and returns Unit. The fields
 * are final, so every run pushes the same values.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.window.PopupLayout;
import androidx.compose.ui.window.PopupProperties;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PersistTask extends Lambda implements ValueSupplier {
	public final PopupLayout store;
    public final ValueSupplier source;
    public final PopupProperties target;
    public final String key;
    public final LayoutDirection callback;
	
    public PersistTask(
                PopupLayout store,
                ValueSupplier source,
                PopupProperties target,
              String key,
                LayoutDirection callback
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
        PopupProperties target = this.target;
         this.store.updateParameters(source, target, this.key, this.callback);
         return Unit.INSTANCE;
    }

}
