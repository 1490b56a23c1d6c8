/*
 * Client-side Binder proxy for Room's multi-instance invalidation service. Each call writes the
 * service descriptor token and then its arguments into a Parcel, and sends the call with transact
 * using codes 1 (register), 2 (unregister) or 3 (broadcast). The remote field must be set before
 * any call, since every method dereferences it.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import androidx.room.IMultiInstanceInvalidationCallback;
import androidx.room.IMultiInstanceInvalidationService;

public final class RemoteServiceProxy implements InvalidationService {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final int registerCallback(IMultiInstanceInvalidationCallback binderHolder, String key) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
            _data.writeStrongInterface(binderHolder);
            _data.writeString(key);
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
            return _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void unregisterCallback(IMultiInstanceInvalidationCallback binderHolder, int type) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
            _data.writeStrongInterface(binderHolder);
            _data.writeInt(type);
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void broadcastInvalidation(int type, String[] data) {
        try {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(IMultiInstanceInvalidationService.DESCRIPTOR);
                parcel.writeInt(type);
                parcel.writeStringArray(data);
                // One-way call: no reply parcel.
                this.remote.transact(3, parcel, (Parcel) null, 1);
            } finally {
                parcel.recycle();
            }
        } catch (Throwable th) {
            // Any RemoteException propagates unchecked as thrown by the call.
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
