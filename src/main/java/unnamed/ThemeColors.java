package unnamed;

/** Static holder: the accent colour text fields draw their cursor with (TextColors.PRIMARY), packed. */
public final class ThemeColors {
    public static final long f = TextColors.PRIMARY;

    private ThemeColors() {
    }
}
