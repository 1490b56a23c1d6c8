/*
 * Pairs a from and a to string with a major and minor number, and orders migrations by major, then
 * minor; for example (2,1) sorts before (2,3) and after (1,9).
 */
package unnamed;

public final class Migration implements Comparable<Migration> {
    public final int major;
    public final int minor;
    public final String from;
    public final String to;

    public Migration(final int major, final int minor, final String from, final String to) {
        this.major = major;
        this.minor = minor;
        this.from = from;
        this.to = to;
    }

    @Override
    public final int compareTo(final Migration other) {
        final int major = other.major;
        int n;
        // Only when majors are equal does the minor difference decide; callers must use the sign,
        // not the size, of the result.
        if ((n = this.major - major) == 0) {
            n = this.minor - other.minor;
        }
        return n;
    }
}
