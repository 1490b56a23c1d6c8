/*
 * Wraps one int index as a Parcelable key whose equality, hash code, string form and parcel form
 * all depend only on that index.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DefaultLazyKey implements Parcelable {

    public static final Parcelable.Creator<DefaultLazyKey> CREATOR = new DefaultLazyKeyCreator(1);
    public final int index;

    public DefaultLazyKey(int i) {
        this.index = i;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        // Any other type, including null, is never equal, since Object.equals is identity and
        // cannot match a non-instance.
        return obj instanceof DefaultLazyKey ? this.index == ((DefaultLazyKey) obj).index : super.equals(obj);
    }

    public final int hashCode() {
        return Integer.hashCode(this.index);
    }

    public final String toString() {
        return Strings2.appendAndBuild(new StringBuilder("DefaultLazyKey(index="), this.index, ')');
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.index);
    }
}
