/*
 * Pairs a count of loaded entries with a list of dropped ones. Equality, hashing and text all use
 * both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class OutboxRestoreResult {
    public final int loaded;
    public final ArrayList dropped;

    public OutboxRestoreResult(int loaded, ArrayList dropped) {
        this.loaded = loaded;
        this.dropped = dropped;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OutboxRestoreResult)) {
            return false;
        }
        OutboxRestoreResult result = (OutboxRestoreResult) other;
        if (this.loaded != result.loaded) {
            return false;
        }
        // ArrayList equality compares elements in order, so the same dropped items in a different
        // order compare unequal.
        if (!this.dropped.equals(result.dropped)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, loaded = 3 gives 93 plus the list's hash.
        return this.dropped.hashCode() + (Integer.hashCode(this.loaded) * 31);
    }

    @Override
    public final String toString() {
        return "OutboxRestoreResult(loaded=" + this.loaded + ", dropped=" + this.dropped + ")";
    }
}
