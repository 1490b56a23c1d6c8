/*
 * Turns a Parcel back into an object for the Parcelable type picked by kind; only kind 2,
 * PendingIntentParcel, is handled. The reads must follow the writer's field order, because a
 * Parcel carries no field names.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

// Parcelable.Creator chosen by kind; kind 2 reads a PendingIntentParcel in the order its
// writeToParcel wrote it (sender, fill-in intent, request code, flags).
public final class e1 implements Parcelable.Creator {
    public final int kind;

    public e1(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 2: {
                IntentSender sender = (IntentSender) in.readParcelable(IntentSender.class.getClassLoader());
                Intent intent = (Intent) in.readParcelable(Intent.class.getClassLoader());
                // Java evaluates arguments left to right, so the first readInt takes the third
                // written field and the second the fourth; swapping the writes would swap the
                // values.
                return new PendingIntentParcel(sender, intent, in.readInt(), in.readInt());
            }
            // Any other kind fails here, and in newArray, instead of returning null.
            default:
                throw new IllegalStateException("No parcel type for kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 2:
                return new PendingIntentParcel[size];
            default:
                throw new IllegalStateException("No parcel type for kind " + this.kind);
        }
    }
}
