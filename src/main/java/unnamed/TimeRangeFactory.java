package unnamed;

public final class TimeRangeFactory {
    public static final RangeSpec fastSpec;
    public static final RangeSpec slowSpec;

    static {
        fastSpec = new RangeSpec(25);
        slowSpec = new RangeSpec(26);
    }

    public static GD0 createLongRange(int i, long j) {
        // Bit 0 set means the start is 0 and j is ignored. For example, (1, 500) gives 0 to
        // Long.MAX_VALUE, and (0, 500) gives 500 to Long.MAX_VALUE.
        if ((i & 1) != 0) {
            j = 0L;
        }

        return new GD0(j, Long.MAX_VALUE);
    }
}
