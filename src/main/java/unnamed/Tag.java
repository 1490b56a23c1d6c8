package unnamed;

// Static holder: the changed-flags update of a restart lambda (RecomposeScopeImpl's updateChangedFlags).
public final class Tag {
    private Tag() {
    }

    public static int tag(int flags) {
        return BitMask.updateChangedFlags(flags);
    }
}
