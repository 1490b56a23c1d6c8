package unnamed;

/**
 * Value supplier selected by kind; kind 8 does nothing (a tap without an action), kind 11 is the wall clock (EnvelopeCache's clock). It gives the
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
            case 8:
                return kotlin.Unit.INSTANCE;
            default:
                return System.currentTimeMillis();
        }
    }
}
