/*
 * Size arithmetic for a hash table that keeps free headroom. threshold gives the usable slots for
 * a capacity, growthCapacity goes the other way, nextCapacity grows a capacity, and lowBitMask
 * rounds a value up to an all-ones bit mask.
 */
package unnamed;

import androidx.collection.MutableScatterMap;

public abstract class HashSizes {
    public static final long[] masks = {-9187201950435737345L, -1};

    static {
        new MutableScatterMap(0);
    }

    public static final int threshold(int i) {
        if (i == 7) {
            return 6;
        }
        // Leaves one eighth of the slots free: 15 gives 15 - 1 = 14, and 63 gives 56. A capacity
        // of 7 is a special case that gives 6.
        return i - (i / 8);
    }

    public static final MutableScatterMap createBuilder() {
        return new MutableScatterMap();
    }

    public static final int nextCapacity(int i) {
        if (i == 0) {
            return 6;
        }
        // 0 becomes 6; any other n becomes 2n + 1, so 7 gives 15 and 15 gives 31.
        return (i * 2) + 1;
    }

    public static final int lowBitMask(int i) {
        if (i > 0) {
            // Example: 5 has 29 leading zeros, so -1 >>> 29 gives 7. Zero and negative inputs give
            // 0.
            return -1 >>> Integer.numberOfLeadingZeros(i);
        }
        return 0;
    }

    public static final int growthCapacity(int i) {
        if (i == 7) {
            return 8;
        }
        // Reverses threshold: 14 gives 14 + 13 / 7 = 15, and 56 gives 56 + 55 / 7 = 63.
        return i + ((i - 1) / 7);
    }
}
