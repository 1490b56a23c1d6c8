package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Small one-argument lambdas chosen by mode: 13 tells whether a relay connection is one the relay
 * manager drops on a full reset (any relay outside the default list); 19 and 20 format a byte as
 * two lowercase hex digits.
 */
public final class IdLambda implements Function1 {
    public final int mode;

    public IdLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 13:
                return Boolean.valueOf(!ConnectionManager2.defaultRelays().contains(((Connection) obj).id));
            case 19:
            case 20:
                // %x prints a negative Byte as its unsigned value, e.g. -1 as "ff".
                return String.format("%02x", (Byte) obj);
            default:
                throw new IllegalStateException("Unknown IdLambda mode " + this.mode);
        }
    }
}
