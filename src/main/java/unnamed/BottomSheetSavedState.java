/*
 * Parcelable saved state for a BottomSheetBehavior. One constructor copies five fields from the
 * behavior, the other restores them from a Parcel, and writeToParcel stores them after the base
 * state. The parcel constructor reads in the exact order writeToParcel writes, so the two must
 * change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new StateCreator(2);
    public final int expandedOffset;
    public final int peekHeight;
    public final boolean fitToContents;
    public final boolean hideable;
    public final boolean skipCollapsed;

    public BottomSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.expandedOffset = parcel.readInt();
        this.peekHeight = parcel.readInt();
        // Booleans travel as ints, and only 1 reads back as true, so a written 0 gives false.
        this.fitToContents = parcel.readInt() == 1;
        this.hideable = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(this.expandedOffset);
        out.writeInt(this.peekHeight);
        out.writeInt(this.fitToContents ? 1 : 0);
        out.writeInt(this.hideable ? 1 : 0);
        out.writeInt(this.skipCollapsed ? 1 : 0);
    }

    public BottomSheetSavedState(AbsSavedState absSavedState, BottomSheetBehavior bottomSheetBehavior) {
        super(absSavedState);
        // Values are copied once, so later changes to the behavior do not show in this snapshot.
        this.expandedOffset = bottomSheetBehavior.tmp;
        this.peekHeight = bottomSheetBehavior.f;
        this.fitToContents = bottomSheetBehavior.c;
        this.hideable = bottomSheetBehavior.val;
        this.skipCollapsed = bottomSheetBehavior.var;
    }
}
