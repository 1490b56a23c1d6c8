package unnamed;

/**
 * Pairs a service class with the binder used for it.
 */
public final class ServiceBinding {
    public final ServiceBinder binder;
    public final Class serviceClass;

    public ServiceBinding(Class cls, ServiceBinder serviceBinder) {
        this.binder = serviceBinder;
        this.serviceClass = cls;
    }
}
