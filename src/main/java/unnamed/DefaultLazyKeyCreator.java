package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable.Creator of DefaultLazyKey (kind 1, the only one built): a key is read back from the
 * single int its writeToParcel writes.
 */
public final class DefaultLazyKeyCreator implements Parcelable.Creator<DefaultLazyKey> {
    public final int kind;

    public DefaultLazyKeyCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final DefaultLazyKey createFromParcel(Parcel parcel) {
        if (kind != 1) {
            throw new IllegalStateException("Unknown creator kind " + kind);
        }
        return new DefaultLazyKey(parcel.readInt());
    }

    @Override
    public final DefaultLazyKey[] newArray(int size) {
        return new DefaultLazyKey[size];
    }
}
