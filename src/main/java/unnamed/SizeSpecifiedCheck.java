/*
 * Supplier that reports whether the Clock's now() value, with bits 31 and 63 cleared, differs from
 * a fixed constant. Both kinds compute the same thing.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class SizeSpecifiedCheck extends Lambda implements ValueSupplier {
    public final int kind;
    public final Clock size;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // The mask ignores those two bits, so values that differ only there give the same
                // answer.
                return Boolean.valueOf((this.size.now() & 0x7fffffff7fffffffL) != 9205357640488583168L);
            default:
                return Boolean.valueOf((this.size.now() & 0x7fffffff7fffffffL) != 9205357640488583168L);
        }
    }

    public SizeSpecifiedCheck(Clock sizeSource, int i) {
        super(0);
        this.kind = i;
        this.size = sizeSource;
    }
}
