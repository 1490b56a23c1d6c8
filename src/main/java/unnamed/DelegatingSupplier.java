/*
 * Zero-argument supplier over a BI0 source: index 0 yields the result of source.d(), and any other
 * index yields the source object itself.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class DelegatingSupplier extends Lambda implements ValueSupplier {

    public final int index;

    public final BI0 source;

    public DelegatingSupplier(BI0 bi0, int i) {
        super(0);
        this.index = i;
        this.source = bi0;
    }

    @Override
    public final Object b() {
        switch (this.index) {
            case 0:
                return this.source.d();
            default:
                return this.source;
        }
    }
}
