/*
 * Keeps a set of long values in an open-addressing table. Each slot has one control byte, and
 * those bytes are packed eight to a word in control, beside the values in slots. A byte below 0x80
 * marks an occupied slot and holds a 7-bit hash tag, and allocate writes 0xFF just past the last
 * slot. contains and findInsertSlot walk the same growing-stride probe over 8-byte groups, while
 * toString, equals and hashCode scan the control words group by group to visit occupied slots.
 */
package unnamed;

import androidx.collection.LongSetKt;
import kotlin.jvm.internal.Intrinsics;

public final class LongHashSet {
    public long[] control = HashSizes.masks;
    public long[] slots = LongSetKt.getEmptyLongArray();
    /**
     * Slot count, also used as an index mask, so indices wrap correctly only when it is one less
     * than a power of two, such as 7 or 15.
     */
    public int mask;
    public int size;
    public int growthLeft;

    public LongHashSet(int capacity) {
        if (capacity < 0) {
            Checks.illegalArgument("Capacity must be a positive value.");
            throw null;
        }

        allocate(HashSizes.growthCapacity(capacity));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        String str;
        sb.append("[");

        long[] elements = slots;
        long[] ctrl = control;
        // Index of the word holding the 0xFF byte after the last slot; with capacity 7 control has
        // two words, so lastGroup is 0.
        int lastGroup = ctrl.length - 2;
        if (lastGroup >= 0) {
            int gi = 0;
            int count = 0;
            while (true) {
                long group = ctrl[gi];
                // Per byte this keeps bit 7 only when the top bit is set and the lowest bit clear;
                // a group where all eight bytes pass has no occupied slot and is skipped.
                if ((~group << 7 & group & -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Scans 7 bytes in the last group, leaving out the 0xFF byte, and 8 elsewhere:
                    // at gi equal to lastGroup, ~0 >>> 31 is 1, while a negative difference gives
                    // 0.
                    int len = 8 - (~(gi - lastGroup) >>> 31);

                    for (int bi = 0; bi < len; bi++) {
                        // A control byte below 0x80 marks an occupied slot
                        if ((group & 0xFFL) < 0x80L) {
                            long e = elements[(gi << 3) + bi];
                            if (count == -1) {
                                sb.append("...");
                                str = sb.toString();
                                Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
                                return str;
                            }

                            if (count != 0) sb.append(", ");
                            sb.append(e);
                            count++;
                        }
                        group >>= 8;
                    }
                    if (len != 8) break;
                }

                if (gi == lastGroup) break;
                gi++;
            }
        }
        sb.append("]");
        str = sb.toString();
        Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
        return str;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LongHashSet)) return false;

        LongHashSet that = (LongHashSet) other;
        // Equal sizes plus every element of this set found in the other means both hold exactly
        // the same elements.
        if (that.size != this.size) return false;

        long[] elements = slots;
        long[] ctrl = control;
        int lastGroup = ctrl.length - 2;
        if (lastGroup >= 0) {
            int gi = 0;
            while (true) {
                long group = ctrl[gi];
                if ((~group << 7 & group & -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    int len = 8 - (~(gi - lastGroup) >>> 31);

                    for (int bi = 0; bi < len; bi++) {
                        if ((group & 0xFFL) < 0x80L) if (!that.contains(elements[((gi << 3) + bi)])) return false;
                        group >>= 8;
                    }
                    if (len != 8) return true;
                }

                if (gi == lastGroup) return true;
                gi++;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        long[] elements = slots;
        long[] ctrl = control;
        int lastGroup = ctrl.length - 2;
        if (lastGroup >= 0) {
            int gi = 0;
            while (true) {
                long group = ctrl[gi];
                if ((~group << 7 & group & -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    int len = 8 - (~(gi - lastGroup) >>> 31);

                    for (int bi = 0; bi < len; bi++) {
                        // Summing makes the result independent of slot order, so equal sets get
                        // equal hashes.
                        if ((group & 0xFFL) < 0x80L) result += Long.hashCode(elements[((gi << 3) + bi)]);
                        group >>= 8;
                    }
                    if (len != 8) return result;
                }

                if (gi == lastGroup) return result;
                gi++;
            }
        }
        return result;
    }

    public boolean contains(long element) {
        // Scrambles the element's hash; the low 7 bits become the tag stored in control bytes and
        // the bits above them pick the first probe position.
        int be = Long.hashCode(element) * -862048943;
        be = be ^ be << 16;
        int hash7 = be & 127;
        int gi = be >>> 7 & mask;
        int stride = 0;
        while (true) {
            long[] ctrl = control;
            int index = gi >> 3;
            // shift is the bit offset of slot gi in its word. When it is 0 the next word is masked
            // out, because a Java shift by 64 shifts by 0 and would OR in the whole word. For gi =
            // 10, index is 1 and shift is 16, so the group covers slots 10 to 17 across words 1
            // and 2.
            int shift = (gi & 7) << 3;
            // Load the 8 control bytes starting at slot gi, spanning two words when unaligned
            long group = ctrl[index] >>> shift | (ctrl[index + 1] << 64 - shift & -(long) shift >> 63);
            long candidates = group ^ (hash7 * 0x0101010101010101L);
            // Bytes equal to the tag become zero after the XOR, and this zero-byte test sets bit 7
            // in them; a rare false hit is harmless because the stored value is compared next.
            long match = ~candidates & (candidates - 0x0101010101010101L) & -0x7f7f7f7f7f7f7f80L;
            while (match != 0) {
                int slot = (gi + (Long.numberOfTrailingZeros(match) >> 3)) & mask;
                if (this.slots[slot] == element) {
                    return true;
                }
                match &= (match - 1);
            }
            // An empty slot in this group ends the probe sequence
            long empty = group & (~group << 6) & -0x7f7f7f7f7f7f7f80L;
            // A byte counts here only with bit 7 set and bit 1 clear, so 0x80 ends the search
            // while 0xFF and 0xFE do not.
            if (empty != 0) {
                return false;
            }
            // The step grows by 8 each round, giving offsets 8, 24, 48 and so on from the start,
            // wrapped by mask.
            stride += 8;
            gi = (gi + stride) & mask;
        }
    }

    public int findInsertSlot(int be) {
        int gi = be & mask;
        int stride = 0;
        while (true) {
            long[] ctrl = control;
            int index = gi >> 3;
            int shift = (gi & 7) << 3;
            long group = ctrl[index] >>> shift | (ctrl[index + 1] << 64 - shift & -(long) shift >> 63);
            // Accepts bytes with bit 7 set and bit 0 clear, such as 0x80 or 0xFE, and rejects
            // occupied bytes and 0xFF.
            long empty = group & (~group << 7) & -0x7f7f7f7f7f7f7f80L;
            if (empty != 0) {
                return (gi + (Long.numberOfTrailingZeros(empty) >> 3)) & mask;
            }
            stride += 8;
            gi = (gi + stride) & mask;
        }
    }

    public void allocate(int inCapacity) {
        // A positive request is rounded by HashSizes.nextCapacity and raised to at least 7; zero
        // or less keeps the table empty.
        int desiredCapacity = inCapacity > 0 ? Math.max(7, HashSizes.nextCapacity(inCapacity)) : 0;

        this.mask = desiredCapacity;
        // (capacity + 15) & ~7 bytes covers every slot, the 0xFF byte and a spare word, so group
        // loads can read control[index + 1]; capacity 7 gives 16 bytes, two words.
        this.control = desiredCapacity == 0 ? HashSizes.masks : new long[(((desiredCapacity + 15) & ~7) >> 3)];
        if (desiredCapacity != 0) ArrayUtilsKt.fillLongs(this.control, -0x7f7f7f7f7f7f7f80L);

        long[] cont = this.control;
        int index = desiredCapacity >> 3;
        long currentValue = cont[index];
        int bit = (desiredCapacity & 7);
        // Writes 0xFF into byte number capacity, right after the last slot; for capacity 7 that is
        // byte 7 of word 0.
        cont[index] = currentValue & ~(255L << (bit << 3)) | (255L << (bit << 3));
        this.growthLeft = HashSizes.threshold(this.mask) - this.size;
        this.slots = new long[desiredCapacity];
    }
}
