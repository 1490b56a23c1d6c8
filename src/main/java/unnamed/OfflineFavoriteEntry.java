/*
 * Immutable value record for an offline favorite peer. It holds the peer ID, display and base
 * names, an optional conversation key, and a globe flag. Equality compares all five fields in
 * order, and hashCode folds the same five. toString lists every field by name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OfflineFavoriteEntry {
    public final String favPeerID;
    public final String displayName;
    public final String baseName;
    public final String nostrConvKey;
    public final boolean showNostrGlobe;

    /**
     * Only baseName is checked for null. hashCode calls favPeerID.hashCode directly, so a usable
     * entry also needs a non-null favPeerID.
     */
    public OfflineFavoriteEntry(String favPeerID, String displayName, String baseName, String str, boolean z) {
        Intrinsics.checkNotNullParameter(baseName, "baseName");
        this.favPeerID = favPeerID;
        this.displayName = displayName;
        this.baseName = baseName;
        this.nostrConvKey = str;
        this.showNostrGlobe = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OfflineFavoriteEntry)) {
            return false;
        }
        OfflineFavoriteEntry mf = (OfflineFavoriteEntry) obj;
        String str = mf.favPeerID;
        String str2 = this.favPeerID;
        // Intrinsics.areEqual counts two nulls as equal, so entries that both lack a value in a
        // field still match on it.
        if (!Intrinsics.areEqual(str2, str)) {
            return false;
        }
        String str3 = mf.displayName;
        String str4 = this.displayName;
        if (!Intrinsics.areEqual(str4, str3)) {
            return false;
        }
        String str5 = mf.baseName;
        String str6 = this.baseName;
        if (!Intrinsics.areEqual(str6, str5)) {
            return false;
        }
        String str7 = mf.nostrConvKey;
        String str8 = this.nostrConvKey;
        if (!Intrinsics.areEqual(str8, str7)) {
            return false;
        }
        // The flag is compared last, after the four strings have matched.
        return this.showNostrGlobe == mf.showNostrGlobe;
    }

    @Override
    public final int hashCode() {
        // Multiplies favPeerID's hash by 31, then folds in displayName and baseName through
        // HashCombiner with 31. Next it adds nostrConvKey's hash, or 0 when that is null,
        // multiplies by 31 and adds the flag's hash.
        int iCombine = HashCombiner.combine(HashCombiner.combine(this.favPeerID.hashCode() * 31, 31, this.displayName), 31, this.baseName);
        String str = this.nostrConvKey;
        return Boolean.hashCode(this.showNostrGlobe) + ((iCombine + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "OfflineFavoriteEntry(favPeerID=" + this.favPeerID + ", displayName=" + this.displayName + ", baseName=" + this.baseName + ", nostrConvKey=" + this.nostrConvKey + ", showNostrGlobe=" + this.showNostrGlobe + ")";
    }
}
