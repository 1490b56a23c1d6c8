package unnamed;

import kotlin.jvm.functions.Function0;

/** MeshService's lazy initializers that need nothing from the service, chosen by {@code kind}. */
public final class StaticSupplier implements Function0<Object> {
    public final int kind;

    public StaticSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 2:
                return new PacketRelayManager();
            case 3:
                return FragmentStats.getInstance();
            case 4:
                return new MeshSettings();
            default:
                throw new IllegalArgumentException("Unknown static component " + kind);
        }
    }
}
