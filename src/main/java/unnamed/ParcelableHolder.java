/*
 * Saved state that carries one nested Parcelable. The parcel constructor reads it after the
 * superclass state, and writeToParcel writes it after the superclass state, so both sides use the
 * same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableHolder extends SavedStateBase {

    public static final Parcelable.Creator<ParcelableHolder> CREATOR = new StateCreator(6);

    public Parcelable parcelable;

    public ParcelableHolder(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // When no loader is given, the class loader of SavedStateOwner is used to read the nested
        // Parcelable.
        if (classLoader == null) {
            classLoader = SavedStateOwner.class.getClassLoader();
        }
        this.parcelable = parcel.readParcelable(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.parcelable, 0);
    }

    /**
     * Instances built this way leave parcelable null until it is assigned.
     */
    public ParcelableHolder(Parcelable parcelable) {
        super(parcelable);
    }
}
