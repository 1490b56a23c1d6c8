package unnamed;

/**
 * Static holder: two floats packed into one long the way Compose packs Offset and Size, the first
 * float's bits in the high 32 bits and the second's in the low 32 bits.
 */
public final class PackedFloats {
    private PackedFloats() {
    }

    public static long pack(float first, float second) {
        return (((long) Float.floatToRawIntBits(first)) << 32) | (((long) Float.floatToRawIntBits(second)) & 4294967295L);
    }
}
