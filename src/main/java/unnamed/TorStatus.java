/*
 * Immutable snapshot of a Tor connection: its mode, whether it is running, the bootstrap
 * percentage, the last log line, the state, network availability and whether fallback is active.
 * copy builds a changed snapshot, and a bit mask chooses which fields keep their old values.
 * equals, hashCode and toString cover all seven fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TorStatus {
    public final ConnectionMode mode;

    public final boolean running;

    /**
     * Stored as given; nothing here limits it to a 0 to 100 range.
     */
    public final int bootstrapPercent;

    public final String lastLogLine;

    public final TorState state;

    public final boolean networkAvailable;

    public final boolean isFallbackActive;

    public TorStatus(ConnectionMode mode, boolean running, int bootstrapPercent, String lastLogLine, TorState state, boolean networkAvailable,
            boolean isFallbackActive) {
        // mode, lastLogLine and state must be non-null, and a null argument throws here. The
        // booleans and the int cannot be null.
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(lastLogLine, "lastLogLine");
        Intrinsics.checkNotNullParameter(state, "state");
        this.mode = mode;
        this.running = running;
        this.bootstrapPercent = bootstrapPercent;
        this.lastLogLine = lastLogLine;
        this.state = state;
        this.networkAvailable = networkAvailable;
        this.isFallbackActive = isFallbackActive;
    }

    /**
     * Each set bit in flags keeps the field from original and ignores the argument: 1 mode, 2
     * running, 4 bootstrapPercent, 8 lastLogLine, 0x10 state, 0x20 networkAvailable, 0x40
     * isFallbackActive. For example, flags 0x7B keeps every field except bootstrapPercent, so
     * copy(s, null, false, 80, null, null, false, false, 0x7B) changes only the percentage to 80.
     */
    public static TorStatus copy(TorStatus original, ConnectionMode mode, boolean running, int bootstrapPercent, String lastLogLine, TorState state,
            boolean networkAvailable, boolean isFallbackActive, int flags) {
        ConnectionMode mode1;
        if ((flags & 1) != 0) {
            mode1 = original.mode;
        } else {
            mode1 = mode;
        }
        boolean running1;
        if ((flags & 2) != 0) {
            running1 = original.running;
        } else {
            running1 = running;
        }
        int bootstrapPercent1;
        if ((flags & 4) != 0) {
            bootstrapPercent1 = original.bootstrapPercent;
        } else {
            bootstrapPercent1 = bootstrapPercent;
        }
        String lastLogLine1;
        if ((flags & 8) != 0) {
            lastLogLine1 = original.lastLogLine;
        } else {
            lastLogLine1 = lastLogLine;
        }
        TorState state1;
        if ((flags & 0x10) != 0) {
            state1 = original.state;
        } else {
            state1 = state;
        }
        boolean networkAvailable1;
        if ((flags & 0x20) != 0) {
            networkAvailable1 = original.networkAvailable;
        } else {
            networkAvailable1 = networkAvailable;
        }
        boolean isFallbackActive1;
        if ((flags & 0x40) != 0) {
            isFallbackActive1 = original.isFallbackActive;
        } else {
            isFallbackActive1 = isFallbackActive;
        }
        // Dereferencing original makes a null original fail here, even when no flag reads from it.
        original.getClass();
        // The checks run on the resolved values, so a null argument passes only when its bit
        // selects the original's field.
        Intrinsics.checkNotNullParameter(mode1, "mode");
        Intrinsics.checkNotNullParameter(lastLogLine1, "lastLogLine");
        Intrinsics.checkNotNullParameter(state1, "state");
        return new TorStatus(mode1, running1, bootstrapPercent1, lastLogLine1, state1, networkAvailable1, isFallbackActive1);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TorStatus)) {
            return false;
        }
        TorStatus other = (TorStatus) o;
        ConnectionMode mode = other.mode;
        // mode and state are compared by reference, lastLogLine with the null-tolerant areEqual,
        // and the remaining fields by value.
        if (this.mode != mode) {
            return false;
        }
        if (running != other.running) {
            return false;
        }
        if (bootstrapPercent != other.bootstrapPercent) {
            return false;
        }
        if (!Intrinsics.areEqual(lastLogLine, other.lastLogLine)) {
            return false;
        }
        if (state != other.state) {
            return false;
        }
        if (networkAvailable != other.networkAvailable) {
            return false;
        }
        return isFallbackActive == other.isFallbackActive;
    }

    @Override
    public final int hashCode() {
        // Folds the fields together with multiplier 31 in declaration order. Each of the seven
        // fields that equals compares is passed into the chain, keeping hashCode consistent with
        // equals.
        int runningHash = HashCombiner.combineBoolean(mode.hashCode() * 31, 31, running);
        int logLineHash = HashCombiner.combineString(Logger.combineInt(bootstrapPercent, runningHash, 31), 31, lastLogLine);
        int networkHash = HashCombiner.combineBoolean((this.state.hashCode() + logLineHash) * 31, 31, this.networkAvailable);
        return Boolean.hashCode(isFallbackActive) + networkHash;
    }

    @Override
    public final String toString() {
        return "TorStatus(mode=" + mode + ", running=" + running + ", bootstrapPercent=" + bootstrapPercent + ", lastLogLine=" + lastLogLine + ", state="
                + state + ", networkAvailable=" + networkAvailable + ", isFallbackActive=" + isFallbackActive + ")";
    }
}
