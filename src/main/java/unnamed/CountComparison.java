/*
 * Reports whether a scroll state can still scroll in one direction. Mode 0 is true while the
 * offset is above zero. Any other mode is true while the offset is below the maximum, for example
 * 120 of 300.
 */
package unnamed;

import androidx.compose.foundation.ScrollState;
import kotlin.jvm.internal.Lambda;

public final class CountComparison extends Lambda implements ValueSupplier {
    public final int mode;
    public final ScrollState owner;

    public CountComparison(ScrollState owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(this.owner.getValue() > 0);
            default:
                ScrollState cursor = this.owner;
                return Boolean.valueOf(cursor.getValue() < cursor.getMaxValue());
        }
    }
}
