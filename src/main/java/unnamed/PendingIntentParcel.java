/*
 * Parcelable holder for an IntentSender, a fill-in Intent, a request code and flags, written in
 * that fixed order.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentParcel implements Parcelable {

    /**
     * Reading must follow the order that writeToParcel uses: sender, intent, requestCode, then
     * flags.
     */
    public static final Parcelable.Creator<PendingIntentParcel> CREATOR = new e1(2);
    public final IntentSender sender;
    public final Intent intent;
    public final int requestCode;
    public final int flags;

    public PendingIntentParcel(IntentSender sender, Intent intent, int requestCode, int flags) {
        this.sender = sender;
        this.intent = intent;
        this.requestCode = requestCode;
        this.flags = flags;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(sender, flags);
        dest.writeParcelable(intent, flags);
        dest.writeInt(requestCode);
        dest.writeInt(this.flags);
    }
}
