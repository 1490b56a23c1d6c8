package unnamed;

/**
 * Value supplier selected by kind; kind 11 is the wall clock (EnvelopeCache's clock). It gives the
 * same values as KindValueSupplier of the same kind, which does not build yet.
 */
public final class SupplierLambda implements ValueSupplier {
    public final int kind;

    public SupplierLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get2() {
        switch (this.kind) {
            default:
                return System.currentTimeMillis();
        }
    }
}
