/*
 * Carries one notification post (package name, id, notification) and sends it as a one-way binder
 * transaction through a side-channel proxy. The tag is always null, both on the wire and in
 * toString.
 */
package unnamed;

import android.app.Notification;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.app.INotificationSideChannel;

public final class NotifyTask {
    public final String packageName;
    public final int id;
    public final Notification notification;

    public NotifyTask(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }

    public final void send(INotificationSideChannel service) throws RemoteException {
        String name = this.packageName;
        int notificationId = this.id;
        Parcelable payload = this.notification;
        // The cast requires the service to be a SideChannelProxy. Any other implementation throws
        // ClassCastException.
        SideChannelProxy proxy = (SideChannelProxy) service;
        Parcel parcel = Parcel.obtain();
        try {
            // The write order must match what the receiving side reads: interface token, package,
            // id, tag, then a presence flag.
            parcel.writeInterfaceToken(INotificationSideChannel.DESCRIPTOR);
            parcel.writeString(name);
            parcel.writeInt(notificationId);
            parcel.writeString(null);
            // A 1 is written followed by the parceled notification, or a 0 alone when the
            // notification is null.
            if (payload != null) {
                parcel.writeInt(1);
                payload.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            // Code 1 with flag 1 (FLAG_ONEWAY) returns without waiting, so no reply parcel is
            // passed.
            proxy.remote.transact(1, parcel, null, 1);
        } finally {
            // Recycling in finally returns the pooled parcel even when transact throws
            // RemoteException.
            parcel.recycle();
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NotifyTask[packageName:");
        sb.append(this.packageName);
        sb.append(", id:");
        sb.append(this.id);
        sb.append(", tag:null]");
        return sb.toString();
    }
}
