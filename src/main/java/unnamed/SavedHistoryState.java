/*
 * Immutable value holding an unavailable flag, a dropped-write count and an open generation. The
 * mask-taking constructor and copy use bit 1 for unavailable, bit 2 for droppedWrites and bit 4
 * for openGeneration. A set bit means that field takes its default or keeps its current value
 * instead of the argument.
 */
package unnamed;

public final class SavedHistoryState {
    public final boolean unavailable;
    public final long droppedWrites;
    public final int openGeneration;

    public SavedHistoryState(int openGeneration, int mask) {
        // Bit 4 forces the generation to 0. droppedWrites always starts at 0 and unavailable at
        // false. Example: (7, 4) gives generation 0, and (7, 0) gives 7.
        this((mask & 4) != 0 ? 0 : openGeneration, 0L, false);
    }

    /**
     * Example: mask 3 keeps unavailable and droppedWrites from state and takes the openGeneration
     * argument. Mask 0 takes all three arguments.
     */
    public static SavedHistoryState copy(SavedHistoryState state, boolean unavailable, long droppedWrites, int openGeneration, int mask) {
        boolean newUnavailable;
        if ((mask & 1) != 0) {
            newUnavailable = state.unavailable;
        } else {
            newUnavailable = unavailable;
        }
        long newDroppedWrites = (mask & 2) != 0 ? state.droppedWrites : droppedWrites;
        if ((mask & 4) != 0) {
            openGeneration = state.openGeneration;
        }
        return new SavedHistoryState(openGeneration, newDroppedWrites, newUnavailable);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SavedHistoryState)) {
            return false;
        }
        SavedHistoryState other = (SavedHistoryState) obj;
        if (this.unavailable != other.unavailable) {
            return false;
        }
        if (this.droppedWrites != other.droppedWrites) {
            return false;
        }
        if (this.openGeneration != other.openGeneration) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hashes all three fields that equals compares, so equal states always produce equal
        // hashes.
        return Integer.hashCode(this.openGeneration) + Logger.combine(this.droppedWrites, Boolean.hashCode(this.unavailable) * 31, 31);
    }

    public final String toString() {
        return "SavedHistoryState(unavailable=" + this.unavailable + ", droppedWrites=" + this.droppedWrites + ", openGeneration=" + this.openGeneration + ")";
    }

    public SavedHistoryState(int openGeneration, long droppedWrites, boolean unavailable) {
        this.unavailable = unavailable;
        this.droppedWrites = droppedWrites;
        this.openGeneration = openGeneration;
    }
}
