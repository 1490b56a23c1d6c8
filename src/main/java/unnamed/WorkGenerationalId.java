/*
 * Value key that pairs a work spec id with a generation. Two instances are equal only when both
 * parts match.
 */
package unnamed;

public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object other) {
        // Ids are compared through hT.m and generations with ==, so the same id with generation 1
        // and generation 2 counts as different.
        return this == other ? true : (!(other instanceof WorkGenerationalId) ? false : hT.m(this.workSpecId, ((WorkGenerationalId) other).workSpecId) && this.generation == ((WorkGenerationalId) other).generation);
    }

    @Override
    public final int hashCode() {
        // Throws NullPointerException if workSpecId is null. For example, id "a" (hash 97) with
        // generation 2 gives 97*31+2 = 3009.
        int n = this.workSpecId.hashCode();
        int n2 = Integer.hashCode(this.generation);
        return n * 31 + n2;
    }

    @Override
    public final String toString() {
        String string = "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ')';
        return string;
    }
}
