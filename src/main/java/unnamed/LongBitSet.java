/*
 * A fixed set of 128 longs, 8192 bits in all. xor writes the bitwise exclusive or of a and b into
 * result word by word, so result may be a or b itself.
 */
package unnamed;

public final class LongBitSet {
    public final long[] words = new long[128];

    public static void xor(LongBitSet result, LongBitSet a, LongBitSet b) {
        result.getClass();
        long[] words1 = a.words;
        long[] words2 = b.words;
        for (int i = 0; i < 128; i++) {
            result.words[i] = words1[i] ^ words2[i];
        }
    }
}
