/*
 * Builds twelve composable lambdas once, during class initialisation, and keeps them in static
 * fields so all readers share the same instances. Each wraps a block taken from a RunKey or
 * ScreenLambda constant under its own fixed integer key, with the tracked flag false. The block is
 * chosen by the constant, not by the field name, so go by the constant when changing one.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Abstract only to block instantiation; everything here is static.
 */
public abstract class TextStyles {
    public static final ComposableLambdaImpl titleLarge;
    public static final ComposableLambdaImpl titleMedium;
    public static final ComposableLambdaImpl titleSmall;
    public static final ComposableLambdaImpl labelLarge;
    public static final ComposableLambdaImpl labelMedium;
    public static final ComposableLambdaImpl labelSmall;
    public static final ComposableLambdaImpl bodyLarge;
    public static final ComposableLambdaImpl bodyMedium;
    public static final ComposableLambdaImpl bodySmall;
    public static final ComposableLambdaImpl displayLarge;
    public static final ComposableLambdaImpl displayMedium;
    public static final ComposableLambdaImpl displaySmall;

    static {
        // Each key is kept as a constant so Compose sees the same lambda identity on every run.
        RunKey titleLargeKey = RunKey.TITLE_LARGE;
        titleLarge = new ComposableLambdaImpl(-796874591, false, titleLargeKey);
        RunKey titleMediumKey = RunKey.TITLE_MEDIUM;
        titleMedium = new ComposableLambdaImpl(-950647646, false, titleMediumKey);
        RunKey titleSmallKey = RunKey.TITLE_SMALL;
        titleSmall = new ComposableLambdaImpl(-1104420701, false, titleSmallKey);
        // From labelLarge to bodyMedium the blocks come from ScreenLambda, while the title,
        // bodySmall and display fields use RunKey, apart from displaySmall.
        ScreenLambda labelLargeKey = ScreenLambda.ABOUT_SYSTEM_TEXT;
        labelLarge = new ComposableLambdaImpl(239595003, false, labelLargeKey);
        ScreenLambda labelMediumKey = ScreenLambda.ABOUT_LIGHT_TEXT;
        labelMedium = new ComposableLambdaImpl(-91760334, false, labelMediumKey);
        ScreenLambda labelSmallKey = ScreenLambda.ABOUT_DARK_TEXT;
        labelSmall = new ComposableLambdaImpl(-34946893, false, labelSmallKey);
        ScreenLambda bodyLargeKey = ScreenLambda.ABOUT_POWER_OFF_TEXT;
        bodyLarge = new ComposableLambdaImpl(752308466, false, bodyLargeKey);
        ScreenLambda bodyMediumKey = ScreenLambda.BODY_MEDIUM;
        bodyMedium = new ComposableLambdaImpl(56544195, false, bodyMediumKey);
        RunKey bodySmallKey = RunKey.BODY_SMALL;
        bodySmall = new ComposableLambdaImpl(-1565739866, false, bodySmallKey);
        RunKey displayLargeKey = RunKey.DISPLAY_LARGE;
        displayLarge = new ComposableLambdaImpl(-1405437323, false, displayLargeKey);
        RunKey displayMediumKey = RunKey.DISPLAY_MEDIUM;
        displayMedium = new ComposableLambdaImpl(1034307096, false, displayMediumKey);
        // displaySmall is the one display field built from a ScreenLambda constant.
        ScreenLambda displaySmallKey = ScreenLambda.DISPLAY_SMALL;
        displaySmall = new ComposableLambdaImpl(1732821381, false, displaySmallKey);
    }
}
