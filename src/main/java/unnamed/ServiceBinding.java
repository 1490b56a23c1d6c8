package unnamed;

// ServiceBinder is android.os.Binder (the join BluetoothMeshForegroundService makes for its binder).
import android.os.Binder;

/**
 * Pairs a service class with the binder used for it.
 */
public final class ServiceBinding {
    public final Binder binder;
    public final Class serviceClass;

    public ServiceBinding(Class cls, Binder serviceBinder) {
        this.binder = serviceBinder;
        this.serviceClass = cls;
    }
}
