/*
 * Holds static arrangement presets and the position math behind them. Each arrange method takes
 * the available size, the item sizes and an output array, and writes each item's start offset into
 * that array. When the boolean is true, items are walked from the last index to the first, so the
 * offsets come out mirrored. Float positions are rounded one item at a time from an unrounded
 * running total, so rounding error does not pile up across items.
 */
package unnamed;

public abstract class SpacingArrangements {
    public static final TlsPlatformUtil Start = new TlsPlatformUtil(6);
    public static final TlsPlatformUtil End = new TlsPlatformUtil(5);
    public static final VerticalPlacement Top = new VerticalPlacement(1);
    public static final VerticalPlacement Bottom = new VerticalPlacement(0);
    public static final ArrangementStrategy Center = new ArrangementStrategy(0);
    public static final ArrangementStrategy SpaceBetween;

    static {
        new ArrangementStrategy(3);
        SpaceBetween = new ArrangementStrategy(2);
        new ArrangementStrategy(1);
    }

    /**
     * Centres the whole block by using half the leftover space as the first offset; e.g. size 100
     * with items 20 and 30 gives offsets 25 and 45.
     */
    public static void arrangeCentered(int i, int[] iArr, int[] iArr2, boolean z) {
        int i3 = 0;
        for (int i4 : iArr) {
            i3 += i4;
        }
        float f = (i - i3) / 2.0f;
        int i5 = 0;
        if (!z) {
            int length = iArr.length;
            int i6 = 0;
            while (i5 < length) {
                int i7 = iArr[i5];
                iArr2[i6] = Math.round(f);
                f += i7;
                i5++;
                i6++;
            }
            return;
        }
        // In reverse the last item comes first; the same input gives offsets 55 and 25.
        for (int length2 = iArr.length - 1; -1 < length2; length2--) {
            int i8 = iArr[length2];
            iArr2[length2] = Math.round(f);
            f += i8;
        }
    }

    /**
     * Packs items from zero with no gaps, so offsets are running sums; e.g. sizes 10, 20, 30 give
     * 0, 10, 30, or 50, 30, 0 in reverse.
     */
    public static void computeStartOffsets(int[] iArr, int[] iArr2, boolean z) {
        int i = 0;
        int i2 = 0;
        if (!z) {
            int length = iArr.length;
            int i3 = 0;
            int i4 = 0;
            while (i < length) {
                int i5 = iArr[i];
                iArr2[i3] = i4;
                i4 += i5;
                i++;
                i3++;
            }
            return;
        }
        for (int length2 = iArr.length - 1; -1 < length2; length2--) {
            int i6 = iArr[length2];
            iArr2[length2] = i2;
            i2 += i6;
        }
    }

    public static void arrangeEnd(int i, int[] iArr, int[] iArr2, boolean z) {
        int i3 = 0;
        for (int i4 : iArr) {
            i3 += i4;
        }
        // The first offset is size minus the total, so the last item ends flush with the end; e.g.
        // size 100 with 10, 20, 30 gives 40, 50, 70, and items that overflow the size get negative
        // offsets.
        int i5 = i - i3;
        int i6 = 0;
        if (!z) {
            int length = iArr.length;
            int i7 = 0;
            while (i6 < length) {
                int i8 = iArr[i6];
                iArr2[i7] = i5;
                i5 += i8;
                i6++;
                i7++;
            }
            return;
        }
        for (int length2 = iArr.length - 1; -1 < length2; length2--) {
            int i9 = iArr[length2];
            iArr2[length2] = i5;
            i5 += i9;
        }
    }

    public static void arrangeSpaceAround(int i, int[] iArr, int[] iArr2, boolean z) {
        int i3 = 0;
        for (int i4 : iArr) {
            i3 += i4;
        }
        // Each item gets an equal share of the leftover, half on each side, so the outer gaps are
        // half the inner ones; e.g. size 100 with two items of 20 gives a share of 30 and offsets
        // 15 and 65. An empty array uses 0 to avoid dividing by zero.
        float length = iArr.length == 0 ? 0.0f : (float) (i - i3) / iArr.length;
        float f = length / 2.0f;
        int i5 = 0;
        if (!z) {
            int length2 = iArr.length;
            int i6 = 0;
            while (i5 < length2) {
                int i7 = iArr[i5];
                iArr2[i6] = Math.round(f);
                f += i7 + length;
                i5++;
                i6++;
            }
            return;
        }
        for (int length3 = iArr.length - 1; -1 < length3; length3--) {
            int i8 = iArr[length3];
            iArr2[length3] = Math.round(f);
            f += i8 + length;
        }
    }

    public static void arrangeSpaceBetween(int i, int[] iArr, int[] iArr2, boolean z) {
        // With no items there is nothing to place.
        if (iArr.length == 0) {
            return;
        }
        int i2 = 0;
        for (int i3 : iArr) {
            i2 += i3;
        }
        // The leftover is split among length-1 gaps, with at least one gap; e.g. size 100 with
        // items 20, 20, 20 gives a gap of 20 and offsets 0, 40, 80.
        float max = (float) (i - i2) / Math.max(iArr.length - 1, 1);
        // A single item sits at offset 0, except in reverse, where it starts after the whole
        // leftover and so ends at the far end.
        float f = (!z || iArr.length != 1) ? 0.0f : max;
        int i4 = 0;
        if (!z) {
            int length = iArr.length;
            int i5 = 0;
            while (i4 < length) {
                int i6 = iArr[i4];
                iArr2[i5] = Math.round(f);
                f += i6 + max;
                i4++;
                i5++;
            }
            return;
        }
        for (int length2 = iArr.length - 1; -1 < length2; length2--) {
            int i7 = iArr[length2];
            iArr2[length2] = Math.round(f);
            f += i7 + max;
        }
    }

    public static void arrangeSpaceEvenly(int i, int[] iArr, int[] iArr2, boolean z) {
        int i3 = 0;
        for (int i4 : iArr) {
            i3 += i4;
        }
        // The leftover is split into length+1 equal gaps, one before the first item; e.g. size 100
        // with items 20, 20 gives a gap of 20 and offsets 20, 60. With no items the division is by
        // 1.
        float length = (float) (i - i3) / (iArr.length + 1);
        if (!z) {
            float f = length;
            int length2 = iArr.length;
            int i5 = 0;
            int i6 = 0;
            while (i5 < length2) {
                int i7 = iArr[i5];
                iArr2[i6] = Math.round(f);
                f += i7 + length;
                i5++;
                i6++;
            }
            return;
        }
        float f2 = length;
        for (int length3 = iArr.length - 1; -1 < length3; length3--) {
            int i8 = iArr[length3];
            iArr2[length3] = Math.round(f2);
            f2 += i8 + length;
        }
    }

    // Arrangement.spacedBy(f dp): gaps of f between items, start-aligned, mirrored in RTL.
    public static androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical createWeightedSpacer(float f) {
        return Arrangements.spacedBy(f);
    }
}
