package unnamed;

public abstract class PaletteDefaults {
    public static final ActionHandle emphasisStyle;
    public static final ActionHandle strongStyle;
    public static final ActionHandle subtleStyle;

    static {
        // Built once at class load and shared. strongStyle takes a SettingsScreen value where the
        // other two take a PaletteSpec.
        PaletteSpec paletteSpec = PaletteSpec.emphasis;
        emphasisStyle = new ActionHandle(1107393867, paletteSpec, false);
        PaletteSpec paletteSpec2 = PaletteSpec.subtle;
        subtleStyle = new ActionHandle(1445681417, paletteSpec2, false);
        SettingsScreen brushSettingsPanelFloating = SettingsScreen.fingerprintIconDefault;
        strongStyle = new ActionHandle(-417786875, brushSettingsPanelFloating, false);
    }
}
