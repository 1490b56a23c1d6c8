package unnamed;

/**
 * A Golomb-Rice coded set (CommonUtils.buildBloomFilter): hashCount ascending values below
 * modulus, their gaps Rice-coded in bits.
 */
public final class ProbeFilter {
    public final int hashCount;
    public final long modulus;
    public final byte[] bits;

    public ProbeFilter(int hashCount, long modulus, byte[] bits) {
        this.hashCount = hashCount;
        this.modulus = modulus;
        this.bits = bits;
    }
}
