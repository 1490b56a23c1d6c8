/*
 * Each method fills a pooled Parcel with the interface token and then its arguments in order. It
 * sends the parcel with flag 1, which is one-way, so no reply parcel is read and the caller does
 * not wait. The parcel is recycled in finally, even when transact throws.
 */
package unnamed;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.app.INotificationSideChannel;

/**
 * Client end of a bound notification side-channel service: each call is one one-way transaction
 * on {@link #remote} (1 notify, 2 cancel, 3 cancelAll), in the side-channel interface's parcel
 * layout. NotifyTask writes its notify transaction itself.
 */
public final class SideChannelProxy implements INotificationSideChannel {
    public final IBinder remote;

    public SideChannelProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void notify(String packageName, int id, String tag, Notification notification) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(DESCRIPTOR);
            parcel.writeString(packageName);
            parcel.writeInt(id);
            parcel.writeString(tag);
            // A 1 or 0 marker comes before the notification so the receiver knows whether a
            // Notification follows. A null notification writes only the 0.
            if (notification != null) {
                parcel.writeInt(1);
                notification.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            this.remote.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public void cancel(String packageName, int id, String tag) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(DESCRIPTOR);
            parcel.writeString(packageName);
            parcel.writeInt(id);
            parcel.writeString(tag);
            this.remote.transact(2, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public void cancelAll(String packageName) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(DESCRIPTOR);
            parcel.writeString(packageName);
            this.remote.transact(3, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }
}
