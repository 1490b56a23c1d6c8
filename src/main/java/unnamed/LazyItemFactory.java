/*
 * Deferred lookup: nothing is read at construction; each invoke casts the owner's current content
 * to Table and returns the entry at the stored index.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyItemFactory extends Lambda implements Function0 {
    public final Owner2 itemsOwner;

    public final int itemIndex;

    @Override
    public final Object invoke() {
        return ((Table)this.itemsOwner.content).entries.getItem(this.itemIndex);
    }

    public LazyItemFactory(final Owner2 owner2, final int itemIndex) {
        super(0);
        this.itemsOwner = owner2;
        this.itemIndex = itemIndex;
    }
}
