/*
 * Supplier that builds a new WeightedSource from the captured count, weight and source on every
 * get call, so no two calls return the same instance; WeightedSource.val is read before each
 * construction.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class WeightedSourceFactory extends Lambda implements ValueSupplier {
    public final int count;
    public final float weight;
    public final ValueSource source;

    public WeightedSourceFactory(int i, float f, ValueSource valueSource) {
        super(0);
        this.count = i;
        this.weight = f;
        this.source = valueSource;
    }

    @Override
    public final Object get() {
        Object ignored = WeightedSource.val;
        return new WeightedSource(this.count, this.weight, this.source);
    }
}
