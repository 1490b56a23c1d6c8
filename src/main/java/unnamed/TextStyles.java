package unnamed;

/**
 * Shared handles built once in the static initializer, so every caller gets the same instance per
 * style.
 */
public abstract class TextStyles {
    public static final ActionHandle titleLarge;
    public static final ActionHandle titleMedium;
    public static final ActionHandle titleSmall;
    public static final ActionHandle labelLarge;
    public static final ActionHandle labelMedium;
    public static final ActionHandle labelSmall;
    public static final ActionHandle bodyLarge;
    public static final ActionHandle bodyMedium;
    public static final ActionHandle bodySmall;
    public static final ActionHandle displayLarge;
    public static final ActionHandle displayMedium;
    public static final ActionHandle displaySmall;

    static {
        // Each handle pairs a fixed integer with a key and false. The keys come from two enums,
        // RunKey and ScreenLambda, so keep each integer with its own key and enum when editing.
        RunKey titleLargeKey = RunKey.TITLE_LARGE;
        titleLarge = new ActionHandle(-796874591, titleLargeKey, false);
        RunKey titleMediumKey = RunKey.TITLE_MEDIUM;
        titleMedium = new ActionHandle(-950647646, titleMediumKey, false);
        RunKey titleSmallKey = RunKey.TITLE_SMALL;
        titleSmall = new ActionHandle(-1104420701, titleSmallKey, false);
        ScreenLambda labelLargeKey = ScreenLambda.LABEL_LARGE;
        labelLarge = new ActionHandle(239595003, labelLargeKey, false);
        ScreenLambda labelMediumKey = ScreenLambda.LABEL_MEDIUM;
        labelMedium = new ActionHandle(-91760334, labelMediumKey, false);
        ScreenLambda labelSmallKey = ScreenLambda.LABEL_SMALL;
        labelSmall = new ActionHandle(-34946893, labelSmallKey, false);
        ScreenLambda bodyLargeKey = ScreenLambda.BODY_LARGE;
        bodyLarge = new ActionHandle(752308466, bodyLargeKey, false);
        ScreenLambda bodyMediumKey = ScreenLambda.BODY_MEDIUM;
        bodyMedium = new ActionHandle(56544195, bodyMediumKey, false);
        RunKey bodySmallKey = RunKey.BODY_SMALL;
        bodySmall = new ActionHandle(-1565739866, bodySmallKey, false);
        RunKey displayLargeKey = RunKey.DISPLAY_LARGE;
        displayLarge = new ActionHandle(-1405437323, displayLargeKey, false);
        RunKey displayMediumKey = RunKey.DISPLAY_MEDIUM;
        displayMedium = new ActionHandle(1034307096, displayMediumKey, false);
        ScreenLambda displaySmallKey = ScreenLambda.DISPLAY_SMALL;
        displaySmall = new ActionHandle(1732821381, displaySmallKey, false);
    }
}
