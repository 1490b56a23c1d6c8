/*
 * Holds four long values as one immutable group. copy builds a new group field by field, and
 * equals and hashCode treat all four fields in the same order. Any field that takes part in equals
 * also feeds the hash, so equal groups can be used together as map keys.
 */
package unnamed;

public final class ColorGroup {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public ColorGroup(long j, long j2, long j3, long j4) {
        this.first = j;
        this.second = j2;
        this.third = j3;
        this.fourth = j4;
    }

    /** Copies this group; an argument of 16 keeps the current value. */
    public final ColorGroup copy(long j, long j2, long j3, long j4) {
        if (j == 16) {
            j = this.first;
        }
        // Each argument is resolved on its own. For example, copy(16, 5, 16, 16) returns (first,
        // 5, third, fourth). A field can only become 16 through the constructor, because copy
        // reads 16 as keep.
        long j5 = j;
        if (j2 == 16) {
            j2 = this.second;
        }
        long j6 = j2;
        if (j3 == 16) {
            j3 = this.third;
        }
        long j7 = j3;
        if (j4 == 16) {
            j4 = this.fourth;
        }
        return new ColorGroup(j5, j6, j7, j4);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof ColorGroup)) {
            return false;
        }
        ColorGroup group = (ColorGroup) other;
        long j = this.first;
        long j2 = group.first;
        // Fields are compared through Wn.d in declaration order, and the method returns false at
        // the first pair that fails.
        if (!Wn.d(j, j2)) {
            return false;
        }
        if (!Wn.d(this.second, group.second)) {
            return false;
        }
        if (!Wn.d(this.third, group.third)) {
            return false;
        }
        if (!Wn.d(this.fourth, group.fourth)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = Wn.j;
        // Starts from first's hash times 31, mixes in second and then third through
        // Logger.combineHash, and adds fourth's hash last.
        return Long.hashCode(this.fourth) + Logger.combineHash(this.third, Logger.combineHash(this.second, Long.hashCode(this.first) * 31, 31), 31);
    }
}
