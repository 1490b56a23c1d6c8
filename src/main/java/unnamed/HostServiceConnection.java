/*
 * Connects an InvalidationClient to a bound Android service. On connect it resolves the binder to
 * an InvalidationService, stores it on the client, registers the client's callback under the
 * client's name and saves the returned id. On disconnect it clears only the client's service
 * reference.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import kotlin.jvm.internal.Intrinsics;

public final class HostServiceConnection implements ServiceConnection {
    public final InvalidationClient client;

    public HostServiceConnection(InvalidationClient client) {
        this.client = client;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Intrinsics.checkNotNullParameter(componentName, "name");
        Intrinsics.checkNotNullParameter(iBinder, "service");
        int transactionCode = InvalidationServiceStub.transactionCode;
        // queryLocalInterface returns the service object itself when the service runs in this
        // process. Otherwise a RemoteServiceProxy wraps the binder so that calls go across
        // processes.
        IInterface localInterface = iBinder.queryLocalInterface(InvalidationService.DESCRIPTOR);
        InvalidationService service;
        if (localInterface != null && localInterface instanceof InvalidationService) {
            service = (InvalidationService) localInterface;
        } else {
            RemoteServiceProxy proxy = new RemoteServiceProxy();
            service = proxy;
            proxy.remote = iBinder;
        }
        InvalidationClient client = this.client;
        client.service = service;
        try {
            // A RemoteException during registration is swallowed. clientId keeps its previous
            // value, while service stays set.
            client.clientId = service.registerCallback(client.callback, client.name);
        } catch (RemoteException unused) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Intrinsics.checkNotNullParameter(componentName, "name");
        // clientId is not reset here and keeps its last value.
        this.client.service = null;
    }
}
