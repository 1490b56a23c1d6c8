/*
 * Result of a root check: a likely-rooted flag, the list of indicators found and a recommendation
 * text, with value equality over all three fields.
 */
package unnamed;

import java.util.ArrayList;

public final class RootStatus {
    public final boolean isLikelyRooted;
    public final ArrayList indicators;
    public final String recommendation;

    public RootStatus(String str, ArrayList arrayList, boolean z) {
        this.isLikelyRooted = z;
        this.indicators = arrayList;
        this.recommendation = str;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RootStatus)) {
            return false;
        }
        RootStatus rootStatus = (RootStatus) other;
        // Lists compare element by element in order, so the same indicators in a different order
        // give unequal statuses.
        return this.isLikelyRooted == rootStatus.isLikelyRooted && this.indicators.equals(rootStatus.indicators) && this.recommendation.equals(rootStatus.recommendation);
    }

    public final int hashCode() {
        // Computes ((flag * 31) + list) * 31 + text over the same three fields that equals
        // compares.
        return this.recommendation.hashCode() + ((this.indicators.hashCode() + (Boolean.hashCode(this.isLikelyRooted) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("RootStatus(isLikelyRooted=");
        sb.append(this.isLikelyRooted);
        sb.append(", indicators=");
        sb.append(this.indicators);
        sb.append(", recommendation=");
        return Strings2.buildWithString(sb, this.recommendation, ")");
    }
}
