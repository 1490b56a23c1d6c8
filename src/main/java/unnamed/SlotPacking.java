package unnamed;

/** Compose stability marker ($stable) of the packed 15-bit slot values: 0, stable. */
public final class SlotPacking {
    public static final int DEFAULT = 0;

    private SlotPacking() {
    }
}
