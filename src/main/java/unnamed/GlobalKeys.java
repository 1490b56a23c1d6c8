package unnamed;

/**
 * Holder of constant handles. It is abstract and has only static members, so it is used through
 * its fields and never instantiated. Every field is final and assigned exactly once in the static
 * block below, so a new field needs a matching assignment there or the class will not compile.
 */
public abstract class GlobalKeys {
    /**
     * Fields named contentNKey or contentMinusNKey carry their id in the name, with Minus marking
     * a negative value. For example, contentMinus848751850Key is built with -848751850 and
     * content30970347Key with 30970347. Descriptively named fields take an id that does not appear
     * in the name, so check the static block before reusing or changing one.
     */
    public static final ActionHandle settingsTitleKey;
    public static final ActionHandle content30970347Key;
    public static final ActionHandle content23658712Key;
    public static final ActionHandle contentMinus848751850Key;
    public static final ActionHandle content1976556306Key;
    public static final ActionHandle persistenceWarningTitleKey;
    public static final ActionHandle persistenceWarningDescKey;
    public static final ActionHandle content287355737Key;
    public static final ActionHandle contentMinus585054825Key;
    public static final ActionHandle contentMinus2054713965Key;
    public static final ActionHandle clearDataTitleKey;
    public static final ActionHandle clearDataDescKey;
    public static final ActionHandle content551052762Key;
    public static final ActionHandle contentMinus321357800Key;
    public static final ActionHandle contentMinus1791016940Key;
    public static final ActionHandle peerIdWarningTitleKey;
    public static final ActionHandle peerIdWarningDescKey;
    public static final ActionHandle content814749787Key;
    public static final ActionHandle contentMinus57660775Key;
    public static final ActionHandle contentMinus1527319915Key;
    public static final ActionHandle panicModeWarningTitleKey;
    public static final ActionHandle panicModeWarningDescKey;
    public static final ActionHandle contentMinus2102490695Key;
    public static final ActionHandle clearHistoryIconKey;
    public static final ActionHandle panicWipeTitleKey;
    public static final ActionHandle panicWipeScreenKey;
    public static final ActionHandle contentMinus713167618Key;
    public static final ActionHandle content1793929856Key;
    public static final ActionHandle fingerprintIconKey;
    public static final ActionHandle fingerprintDialogKey;
    public static final ActionHandle content294450662Key;
    public static final ActionHandle contentMinus1485715015Key;
    public static final ActionHandle languageDialogKey;
    public static final ActionHandle contentMinus388400423Key;
    public static final ActionHandle themeDialogKey;
    public static final ActionHandle contentMinus108374809Key;
    public static final ActionHandle contentMinus1664595167Key;
    public static final ActionHandle stealthDialogKey;
    public static final ActionHandle content1053914757Key;
    public static final ActionHandle content1464525123Key;
    public static final ActionHandle iconDisplayKey;
    public static final ActionHandle nicknameDialogTitleKey;
    public static final ActionHandle content337527917Key;
    public static final ActionHandle content1704124094Key;
    public static final ActionHandle contentMinus36154556Key;
    public static final ActionHandle networkPriorityDialogKey;

    static {
        // Reading each source field starts initialization of its declaring class (SettingsScreen,
        // KeyGroup or ScreenLambda) if it has not yet run. The handle keeps whatever that field
        // holds at this moment.
        SettingsScreen settingsTitleSrc = SettingsScreen.settingsTitle;
        // Every handle here is built with false as its last argument. Only the id and the source
        // differ between entries.
        settingsTitleKey = new ActionHandle(107397290, settingsTitleSrc, false);
        SettingsScreen content30970347Src = SettingsScreen.content30970347;
        content30970347Key = new ActionHandle(30970347, content30970347Src, false);
        // Each handle is paired with the source field of the same name and, for content fields,
        // the id from that name. Keep the three in step when editing an entry.
        KeyGroup content23658712Src = KeyGroup.content23658712;
        content23658712Key = new ActionHandle(23658712, content23658712Src, false);
        KeyGroup contentMinus848751850Src = KeyGroup.contentMinus848751850;
        contentMinus848751850Key = new ActionHandle(-848751850, contentMinus848751850Src, false);
        SettingsScreen content1976556306Src = SettingsScreen.content1976556306;
        content1976556306Key = new ActionHandle(1976556306, content1976556306Src, false);
        SettingsScreen persistenceWarningTitleSrc = SettingsScreen.persistenceWarningTitle;
        // This id, -607132623, is taken as given. It is not derived from the field name, unlike
        // the content entries.
        persistenceWarningTitleKey = new ActionHandle(-607132623, persistenceWarningTitleSrc, false);
        SettingsScreen persistenceWarningDescSrc = SettingsScreen.persistenceWarningDesc;
        persistenceWarningDescKey = new ActionHandle(1104145744, persistenceWarningDescSrc, false);
        KeyGroup content287355737Src = KeyGroup.content287355737;
        content287355737Key = new ActionHandle(287355737, content287355737Src, false);
        KeyGroup contentMinus585054825Src = KeyGroup.contentMinus585054825;
        contentMinus585054825Key = new ActionHandle(-585054825, contentMinus585054825Src, false);
        SettingsScreen contentMinus2054713965Src = SettingsScreen.contentMinus2054713965;
        contentMinus2054713965Key = new ActionHandle(-2054713965, contentMinus2054713965Src, false);
        SettingsScreen clearDataTitleSrc = SettingsScreen.clearDataTitle;
        clearDataTitleKey = new ActionHandle(-343435598, clearDataTitleSrc, false);
        SettingsScreen clearDataDescSrc = SettingsScreen.clearDataDesc;
        clearDataDescKey = new ActionHandle(1367842769, clearDataDescSrc, false);
        KeyGroup content551052762Src = KeyGroup.content551052762;
        content551052762Key = new ActionHandle(551052762, content551052762Src, false);
        KeyGroup contentMinus321357800Src = KeyGroup.contentMinus321357800;
        contentMinus321357800Key = new ActionHandle(-321357800, contentMinus321357800Src, false);
        SettingsScreen contentMinus1791016940Src = SettingsScreen.contentMinus1791016940;
        contentMinus1791016940Key = new ActionHandle(-1791016940, contentMinus1791016940Src, false);
        SettingsScreen peerIdWarningTitleSrc = SettingsScreen.peerIdWarningTitle;
        peerIdWarningTitleKey = new ActionHandle(-79738573, peerIdWarningTitleSrc, false);
        SettingsScreen peerIdWarningDescSrc = SettingsScreen.peerIdWarningDesc;
        peerIdWarningDescKey = new ActionHandle(1631539794, peerIdWarningDescSrc, false);
        KeyGroup content814749787Src = KeyGroup.content814749787;
        content814749787Key = new ActionHandle(814749787, content814749787Src, false);
        KeyGroup contentMinus57660775Src = KeyGroup.contentMinus57660775;
        contentMinus57660775Key = new ActionHandle(-57660775, contentMinus57660775Src, false);
        SettingsScreen contentMinus1527319915Src = SettingsScreen.contentMinus1527319915;
        contentMinus1527319915Key = new ActionHandle(-1527319915, contentMinus1527319915Src, false);
        SettingsScreen panicModeWarningTitleSrc = SettingsScreen.panicModeWarningTitle;
        panicModeWarningTitleKey = new ActionHandle(183958452, panicModeWarningTitleSrc, false);
        SettingsScreen panicModeWarningDescSrc = SettingsScreen.panicModeWarningDesc;
        panicModeWarningDescKey = new ActionHandle(1895236819, panicModeWarningDescSrc, false);
        SettingsScreen contentMinus2102490695Src = SettingsScreen.contentMinus2102490695;
        contentMinus2102490695Key = new ActionHandle(-2102490695, contentMinus2102490695Src, false);
        // clearHistoryIcon and nicknameDialogTitle are the only sources read from ScreenLambda.
        // Every other entry reads from SettingsScreen or KeyGroup.
        ScreenLambda clearHistoryIconSrc = ScreenLambda.clearHistoryIcon;
        clearHistoryIconKey = new ActionHandle(-1263622890, clearHistoryIconSrc, false);
        SettingsScreen panicWipeTitleSrc = SettingsScreen.panicWipeTitle;
        panicWipeTitleKey = new ActionHandle(447655477, panicWipeTitleSrc, false);
        SettingsScreen panicWipeScreenSrc = SettingsScreen.panicWipeScreen;
        panicWipeScreenKey = new ActionHandle(-2136033452, panicWipeScreenSrc, false);
        KeyGroup contentMinus713167618Src = KeyGroup.contentMinus713167618;
        contentMinus713167618Key = new ActionHandle(-713167618, contentMinus713167618Src, false);
        KeyGroup content1793929856Src = KeyGroup.content1793929856;
        content1793929856Key = new ActionHandle(1793929856, content1793929856Src, false);
        SettingsScreen fingerprintIconSrc = SettingsScreen.fingerprintIcon;
        fingerprintIconKey = new ActionHandle(652052996, fingerprintIconSrc, false);
        SettingsScreen fingerprintDialogSrc = SettingsScreen.fingerprintDialog;
        fingerprintDialogKey = new ActionHandle(-241881915, fingerprintDialogSrc, false);
        SettingsScreen content294450662Src = SettingsScreen.content294450662;
        content294450662Key = new ActionHandle(294450662, content294450662Src, false);
        KeyGroup contentMinus1485715015Src = KeyGroup.contentMinus1485715015;
        contentMinus1485715015Key = new ActionHandle(-1485715015, contentMinus1485715015Src, false);
        SettingsScreen languageDialogSrc = SettingsScreen.languageDialog;
        languageDialogKey = new ActionHandle(-1715161198, languageDialogSrc, false);
        KeyGroup contentMinus388400423Src = KeyGroup.contentMinus388400423;
        contentMinus388400423Key = new ActionHandle(-388400423, contentMinus388400423Src, false);
        SettingsScreen themeDialogSrc = SettingsScreen.themeDialog;
        themeDialogKey = new ActionHandle(1088702496, themeDialogSrc, false);
        KeyGroup contentMinus108374809Src = KeyGroup.contentMinus108374809;
        contentMinus108374809Key = new ActionHandle(-108374809, contentMinus108374809Src, false);
        SettingsScreen contentMinus1664595167Src = SettingsScreen.contentMinus1664595167;
        contentMinus1664595167Key = new ActionHandle(-1664595167, contentMinus1664595167Src, false);
        SettingsScreen stealthDialogSrc = SettingsScreen.stealthDialog;
        stealthDialogKey = new ActionHandle(-1970229696, stealthDialogSrc, false);
        KeyGroup content1053914757Src = KeyGroup.content1053914757;
        content1053914757Key = new ActionHandle(1053914757, content1053914757Src, false);
        KeyGroup content1464525123Src = KeyGroup.content1464525123;
        content1464525123Key = new ActionHandle(1464525123, content1464525123Src, false);
        SettingsScreen iconDisplaySrc = SettingsScreen.iconDisplay;
        iconDisplayKey = new ActionHandle(426080831, iconDisplaySrc, false);
        ScreenLambda nicknameDialogTitleSrc = ScreenLambda.nicknameDialogTitle;
        nicknameDialogTitleKey = new ActionHandle(-1516097634, nicknameDialogTitleSrc, false);
        SettingsScreen content337527917Src = SettingsScreen.content337527917;
        content337527917Key = new ActionHandle(337527917, content337527917Src, false);
        KeyGroup content1704124094Src = KeyGroup.content1704124094;
        content1704124094Key = new ActionHandle(1704124094, content1704124094Src, false);
        SettingsScreen contentMinus36154556Src = SettingsScreen.contentMinus36154556;
        contentMinus36154556Key = new ActionHandle(-36154556, contentMinus36154556Src, false);
        SettingsScreen networkPriorityDialogSrc = SettingsScreen.networkPriorityDialog;
        networkPriorityDialogKey = new ActionHandle(665780037, networkPriorityDialogSrc, false);
    }
}
