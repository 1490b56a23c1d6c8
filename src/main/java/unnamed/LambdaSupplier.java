package unnamed;

/**
 * A remembered click action handing on to another action (kind 10: the location-notes bar's send
 * button runs the bar's send action).
 */
public final class LambdaSupplier implements ValueSupplier {
    public final int kind;
    public final ValueSupplier action;

    public LambdaSupplier(int kind, ValueSupplier action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object get() {
        return this.action.get();
    }
}
