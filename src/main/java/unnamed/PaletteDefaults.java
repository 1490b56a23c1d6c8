/*
 * Builds three Compose lambda holders once, during class initialisation, each wrapping a shared
 * constant as its body with tracking turned off. The fields are final, so every reader gets the
 * same instances.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class PaletteDefaults {
    public static final ComposableLambdaImpl emphasisStyle;
    public static final ComposableLambdaImpl strongStyle;
    public static final ComposableLambdaImpl subtleStyle;

    static {
        PaletteSpec paletteSpec = PaletteSpec.emphasis;
        emphasisStyle = new ComposableLambdaImpl(1107393867, false, paletteSpec);
        PaletteSpec paletteSpec2 = PaletteSpec.subtle;
        subtleStyle = new ComposableLambdaImpl(1445681417, false, paletteSpec2);
        SettingsScreen brushSettingsPanelFloating = SettingsScreen.FINGERPRINT_ICON_REPEAT;
        strongStyle = new ComposableLambdaImpl(-417786875, false, brushSettingsPanelFloating);
    }
}
