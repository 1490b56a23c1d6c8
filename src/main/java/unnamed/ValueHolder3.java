/*
 * Holder exposing an OffsetRect through getValue. Equality and hashing are delegated to the rect,
 * so holders of equal rects compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ValueHolder3 extends Coroutines {
    public final OffsetRect value;

    public ValueHolder3(OffsetRect offsetRect) {
        this.value = offsetRect;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ValueHolder3) && Intrinsics.areEqual(this.value, ((ValueHolder3) obj).value));
    }

    @Override
    public final int hashCode() {
        // A null value makes hashCode throw, even though equals accepts null.
        return this.value.hashCode();
    }

    @Override
    public final OffsetRect getValue() {
        return this.value;
    }
}
