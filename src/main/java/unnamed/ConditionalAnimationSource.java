/*
 * Wraps a ValueSupplier and transforms its value on each get, according to type. Types 0 and 1
 * call the source only for its side effect and return true, and any other type passes the source's
 * number as a float to MathUtils.coerceIn with bounds 0 and 1.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ConditionalAnimationSource extends Lambda implements ValueSupplier {
    public final int type;
    public final ValueSupplier source;

    public ConditionalAnimationSource(int type, ValueSupplier source) {
        super(0);
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                this.source.get();
                return Boolean.TRUE;
            case 1:
                this.source.get();
                return Boolean.TRUE;
            default:
                // Here the source must yield a Number, or the cast throws.
                return MathUtils.coerceIn(((Number) this.source.get()).floatValue(), 0.0f, 1.0f);
        }
    }
}
