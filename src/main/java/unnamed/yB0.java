package unnamed;

// Short-named static holder: Compose geometry's Size read from its packed long (width's float bits
// in the high 32 bits, height's in the low 32), as Size.getWidth/getHeight/equals do.
public final class yB0 {
    private yB0() {
    }

    // Size.equals-impl0: two packed sizes are equal when their bits are.
    public static boolean b(long size, long other) {
        return size == other;
    }

    // Size.getHeight-impl.
    public static float c(long size) {
        return Float.intBitsToFloat((int) (size & 4294967295L));
    }

    // Size.getWidth-impl.
    public static float e(long size) {
        return Float.intBitsToFloat((int) (size >> 32));
    }
}
