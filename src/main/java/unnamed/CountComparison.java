package unnamed;

import kotlin.jvm.internal.Lambda;

public final class CountComparison extends Lambda implements ValueSupplier {
    public final int mode;
    public final HistoryCursor owner;

    public CountComparison(HistoryCursor owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        // Mode 0 tells whether the cursor can move back (position above 0). Any other mode tells
        // whether it can move forward (position below count).
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(this.owner.position.getIntValue() > 0);
            default:
                HistoryCursor cursor = this.owner;
                return Boolean.valueOf(cursor.position.getIntValue() < cursor.count.getIntValue());
        }
    }
}
