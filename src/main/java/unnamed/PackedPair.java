/*
 * Packs two 32-bit ints into one long, with the first in the high half and the second in the low
 * half, and offers arithmetic, equality and text on that raw long.
 */
package unnamed;

public final class PackedPair {
    public final long packed;

    public PackedPair(long packed) {
        this.packed = packed;
    }

    public static boolean isEqual(long self, long other) {
        return self == other;
    }

    public static long subtract(long self, long other) {
        // Each half is worked out in int arithmetic, so it wraps on its own and never carries into
        // the other half.
        long majorDiff = (int) (self >> 32) - (int) (other >> 32);
        long minorDiff = (int) (self & 0xFFFFFFFFL) - (int) (other & 0xFFFFFFFFL);
        // Masking the low half stops a negative value's sign bits from spilling into the high
        // half.
        return (majorDiff << 32) | (minorDiff & 0xFFFFFFFFL);
    }

    public static long add(long self, long other) {
        // For example, adding (1, 2) and (3, -5) gives major 4 and minor -3, which packs to
        // 0x00000004FFFFFFFD.
        long major = (int) (self >> 32) + (int) (other >> 32);
        long minor = (int) (self & 0xFFFFFFFFL) + (int) (other & 0xFFFFFFFFL);
        return (major << 32) | (minor & 0xFFFFFFFFL);
    }

    public static String format(long self) {
        return Strings2.appendClosing(new StringBuilder("(").append((int) (self >> 32)).append(", "), (int) (self & 0xFFFFFFFFL), ')');
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof PackedPair && this.packed == ((PackedPair) other).packed) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return format(this.packed);
    }
}
