package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Byte formatters for ArrayUtilsKt.joinToString, chosen by mode: 6 (key digest checked against a
 * channel's verifier) and 7 (verifier stored for a channel) give two lowercase hex digits.
 */
public final class EncodingScheme implements Function1 {
    public final int mode;

    public EncodingScheme(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 6:
            case 7:
                // %x prints a negative Byte as its unsigned value, e.g. -1 as "ff".
                return String.format("%02x", (Byte) obj);
            default:
                throw new IllegalStateException("Unknown EncodingScheme mode " + this.mode);
        }
    }
}
