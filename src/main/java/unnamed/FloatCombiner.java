package unnamed;

/**
 * Scale to draw a source size into a destination size. Both sizes and the result are two floats
 * packed in a long, width (or x scale) in the high 32 bits.
 */
public interface FloatCombiner {
    long combine(long srcSize, long dstSize);
}
