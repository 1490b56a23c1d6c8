/*
 * Holds a fixed set of shared ComposableLambdaImpl singletons, each built once in the static
 * initializer from an integer group key, a false tracked flag and a block taken from a constant of
 * SettingsScreen, KeyGroup or ScreenLambda. Composable code can read these static fields instead
 * of allocating a new lambda wrapper each time, so every caller shares one instance per field. The
 * class declares only static members and, being abstract, cannot be instantiated directly.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class GlobalKeys {
    /**
     * Each field is final and assigned exactly once in the static block below. Fields named
     * contentNNNKey or contentMinusNNNKey carry their own key in the name, so content30970347Key
     * is built with key 30970347 and contentMinus848751850Key with -848751850.
     */
    public static final ComposableLambdaImpl settingsTitleKey;
    public static final ComposableLambdaImpl content30970347Key;
    public static final ComposableLambdaImpl content23658712Key;
    public static final ComposableLambdaImpl contentMinus848751850Key;
    public static final ComposableLambdaImpl content1976556306Key;
    /**
     * Title and description entries come in adjacent pairs with separate keys, here -607132623 for
     * the title and 1104145744 for the description, so the two parts of one warning never share a
     * key.
     */
    public static final ComposableLambdaImpl persistenceWarningTitleKey;
    public static final ComposableLambdaImpl persistenceWarningDescKey;
    public static final ComposableLambdaImpl content287355737Key;
    public static final ComposableLambdaImpl contentMinus585054825Key;
    public static final ComposableLambdaImpl contentMinus2054713965Key;
    public static final ComposableLambdaImpl clearDataTitleKey;
    public static final ComposableLambdaImpl clearDataDescKey;
    public static final ComposableLambdaImpl content551052762Key;
    public static final ComposableLambdaImpl contentMinus321357800Key;
    public static final ComposableLambdaImpl contentMinus1791016940Key;
    public static final ComposableLambdaImpl peerIdWarningTitleKey;
    public static final ComposableLambdaImpl peerIdWarningDescKey;
    public static final ComposableLambdaImpl content814749787Key;
    public static final ComposableLambdaImpl contentMinus57660775Key;
    public static final ComposableLambdaImpl contentMinus1527319915Key;
    public static final ComposableLambdaImpl panicModeWarningTitleKey;
    public static final ComposableLambdaImpl panicModeWarningDescKey;
    public static final ComposableLambdaImpl contentMinus2102490695Key;
    /**
     * Besides nicknameDialogTitleKey, this is the only field whose block comes from ScreenLambda;
     * all the others wrap SettingsScreen or KeyGroup constants.
     */
    public static final ComposableLambdaImpl clearHistoryIconKey;
    public static final ComposableLambdaImpl panicWipeTitleKey;
    public static final ComposableLambdaImpl panicWipeScreenKey;
    public static final ComposableLambdaImpl contentMinus713167618Key;
    public static final ComposableLambdaImpl content1793929856Key;
    public static final ComposableLambdaImpl fingerprintIconKey;
    public static final ComposableLambdaImpl fingerprintDialogKey;
    public static final ComposableLambdaImpl content294450662Key;
    public static final ComposableLambdaImpl contentMinus1485715015Key;
    public static final ComposableLambdaImpl languageDialogKey;
    public static final ComposableLambdaImpl contentMinus388400423Key;
    public static final ComposableLambdaImpl themeDialogKey;
    public static final ComposableLambdaImpl contentMinus108374809Key;
    public static final ComposableLambdaImpl contentMinus1664595167Key;
    public static final ComposableLambdaImpl stealthDialogKey;
    public static final ComposableLambdaImpl content1053914757Key;
    public static final ComposableLambdaImpl content1464525123Key;
    public static final ComposableLambdaImpl iconDisplayKey;
    public static final ComposableLambdaImpl nicknameDialogTitleKey;
    public static final ComposableLambdaImpl content337527917Key;
    public static final ComposableLambdaImpl content1704124094Key;
    public static final ComposableLambdaImpl contentMinus36154556Key;
    public static final ComposableLambdaImpl networkPriorityDialogKey;

    static {
        // Each pair of lines first reads a source constant into a local and then wraps it. Reading
        // a static field of another class starts that class's initialization, so SettingsScreen,
        // KeyGroup and ScreenLambda are set up before any field here is assigned.
        SettingsScreen settingsTitleSrc = SettingsScreen.SETTINGS_TITLE;
        // The arguments are the group key, the tracked flag and the block. False is passed for
        // tracked in every entry of this block. Named fields use a key that does not appear in
        // their name, here 107397290 for settingsTitleKey.
        settingsTitleKey = new ComposableLambdaImpl(107397290, false, settingsTitleSrc);
        SettingsScreen content30970347Src = SettingsScreen.BACK_ICON;
        content30970347Key = new ComposableLambdaImpl(30970347, false, content30970347Src);
        KeyGroup content23658712Src = KeyGroup.content23658712;
        // KeyGroup constants carry the same number as the key they are wrapped with, so
        // KeyGroup.content23658712 pairs with key 23658712. Keeping the constant, the field and
        // the key aligned makes a mismatch easy to spot when an entry is edited.
        content23658712Key = new ComposableLambdaImpl(23658712, false, content23658712Src);
        KeyGroup contentMinus848751850Src = KeyGroup.contentMinus848751850;
        contentMinus848751850Key = new ComposableLambdaImpl(-848751850, false, contentMinus848751850Src);
        SettingsScreen content1976556306Src = SettingsScreen.ERROR_ICON;
        // ERROR_ICON, ERROR_ICON_ALT and ERROR_ICON_REPEAT are three distinct constants, and each
        // is wrapped under its own key rather than sharing one instance.
        content1976556306Key = new ComposableLambdaImpl(1976556306, false, content1976556306Src);
        SettingsScreen persistenceWarningTitleSrc = SettingsScreen.PERSISTENCE_WARNING_TITLE;
        persistenceWarningTitleKey = new ComposableLambdaImpl(-607132623, false, persistenceWarningTitleSrc);
        SettingsScreen persistenceWarningDescSrc = SettingsScreen.PERSISTENCE_WARNING_DESC;
        persistenceWarningDescKey = new ComposableLambdaImpl(1104145744, false, persistenceWarningDescSrc);
        KeyGroup content287355737Src = KeyGroup.content287355737;
        content287355737Key = new ComposableLambdaImpl(287355737, false, content287355737Src);
        KeyGroup contentMinus585054825Src = KeyGroup.contentMinus585054825;
        contentMinus585054825Key = new ComposableLambdaImpl(-585054825, false, contentMinus585054825Src);
        SettingsScreen contentMinus2054713965Src = SettingsScreen.ERROR_ICON_ALT;
        contentMinus2054713965Key = new ComposableLambdaImpl(-2054713965, false, contentMinus2054713965Src);
        SettingsScreen clearDataTitleSrc = SettingsScreen.CLEAR_DATA_CONFIRM_TITLE;
        clearDataTitleKey = new ComposableLambdaImpl(-343435598, false, clearDataTitleSrc);
        SettingsScreen clearDataDescSrc = SettingsScreen.CLEAR_DATA_CONFIRM_DESC;
        clearDataDescKey = new ComposableLambdaImpl(1367842769, false, clearDataDescSrc);
        KeyGroup content551052762Src = KeyGroup.content551052762;
        content551052762Key = new ComposableLambdaImpl(551052762, false, content551052762Src);
        KeyGroup contentMinus321357800Src = KeyGroup.contentMinus321357800;
        contentMinus321357800Key = new ComposableLambdaImpl(-321357800, false, contentMinus321357800Src);
        SettingsScreen contentMinus1791016940Src = SettingsScreen.PRIMARY_ICON;
        contentMinus1791016940Key = new ComposableLambdaImpl(-1791016940, false, contentMinus1791016940Src);
        SettingsScreen peerIdWarningTitleSrc = SettingsScreen.PEER_ID_ROTATION_WARNING_TITLE;
        peerIdWarningTitleKey = new ComposableLambdaImpl(-79738573, false, peerIdWarningTitleSrc);
        SettingsScreen peerIdWarningDescSrc = SettingsScreen.PEER_ID_ROTATION_WARNING_DESC;
        peerIdWarningDescKey = new ComposableLambdaImpl(1631539794, false, peerIdWarningDescSrc);
        KeyGroup content814749787Src = KeyGroup.content814749787;
        content814749787Key = new ComposableLambdaImpl(814749787, false, content814749787Src);
        KeyGroup contentMinus57660775Src = KeyGroup.contentMinus57660775;
        contentMinus57660775Key = new ComposableLambdaImpl(-57660775, false, contentMinus57660775Src);
        SettingsScreen contentMinus1527319915Src = SettingsScreen.ERROR_ICON_REPEAT;
        contentMinus1527319915Key = new ComposableLambdaImpl(-1527319915, false, contentMinus1527319915Src);
        SettingsScreen panicModeWarningTitleSrc = SettingsScreen.PANIC_MODE_WARNING_TITLE;
        panicModeWarningTitleKey = new ComposableLambdaImpl(183958452, false, panicModeWarningTitleSrc);
        SettingsScreen panicModeWarningDescSrc = SettingsScreen.PANIC_MODE_WARNING_DESC;
        panicModeWarningDescKey = new ComposableLambdaImpl(1895236819, false, panicModeWarningDescSrc);
        SettingsScreen contentMinus2102490695Src = SettingsScreen.EMPTY_CONTENT;
        // Negative keys such as -2102490695 are valid here because the key is a plain int with no
        // sign restriction in this code.
        contentMinus2102490695Key = new ComposableLambdaImpl(-2102490695, false, contentMinus2102490695Src);
        ScreenLambda clearHistoryIconSrc = ScreenLambda.DELETE_ICON;
        clearHistoryIconKey = new ComposableLambdaImpl(-1263622890, false, clearHistoryIconSrc);
        SettingsScreen panicWipeTitleSrc = SettingsScreen.PANIC_WIPE_PROGRESS_TITLE;
        // The panic wipe title and its row are separate entries with keys 447655477 and
        // -2136033452, so each has its own group.
        panicWipeTitleKey = new ComposableLambdaImpl(447655477, false, panicWipeTitleSrc);
        SettingsScreen panicWipeScreenSrc = SettingsScreen.PANIC_WIPE_PROGRESS_ROW;
        panicWipeScreenKey = new ComposableLambdaImpl(-2136033452, false, panicWipeScreenSrc);
        KeyGroup contentMinus713167618Src = KeyGroup.contentMinus713167618;
        contentMinus713167618Key = new ComposableLambdaImpl(-713167618, false, contentMinus713167618Src);
        KeyGroup content1793929856Src = KeyGroup.content1793929856;
        content1793929856Key = new ComposableLambdaImpl(1793929856, false, content1793929856Src);
        SettingsScreen fingerprintIconSrc = SettingsScreen.FINGERPRINT_ICON;
        fingerprintIconKey = new ComposableLambdaImpl(652052996, false, fingerprintIconSrc);
        SettingsScreen fingerprintDialogSrc = SettingsScreen.FINGERPRINT_DIALOG_TITLE;
        fingerprintDialogKey = new ComposableLambdaImpl(-241881915, false, fingerprintDialogSrc);
        SettingsScreen content294450662Src = SettingsScreen.SMALL_BOX;
        content294450662Key = new ComposableLambdaImpl(294450662, false, content294450662Src);
        KeyGroup contentMinus1485715015Src = KeyGroup.contentMinus1485715015;
        contentMinus1485715015Key = new ComposableLambdaImpl(-1485715015, false, contentMinus1485715015Src);
        SettingsScreen languageDialogSrc = SettingsScreen.SELECT_LANGUAGE_TITLE;
        // The language, theme, stealth and network priority dialogs each get one title entry from
        // SettingsScreen, placed next to the KeyGroup entries that follow them.
        languageDialogKey = new ComposableLambdaImpl(-1715161198, false, languageDialogSrc);
        KeyGroup contentMinus388400423Src = KeyGroup.contentMinus388400423;
        contentMinus388400423Key = new ComposableLambdaImpl(-388400423, false, contentMinus388400423Src);
        SettingsScreen themeDialogSrc = SettingsScreen.SELECT_THEME_TITLE;
        themeDialogKey = new ComposableLambdaImpl(1088702496, false, themeDialogSrc);
        KeyGroup contentMinus108374809Src = KeyGroup.contentMinus108374809;
        contentMinus108374809Key = new ComposableLambdaImpl(-108374809, false, contentMinus108374809Src);
        SettingsScreen contentMinus1664595167Src = SettingsScreen.PRIMARY_ICON_REPEAT;
        // PRIMARY_ICON, PRIMARY_ICON_REPEAT, PRIMARY_ICON_ALT and LARGE_PRIMARY_ICON are kept as
        // separate wrapped instances, each with a different key.
        contentMinus1664595167Key = new ComposableLambdaImpl(-1664595167, false, contentMinus1664595167Src);
        SettingsScreen stealthDialogSrc = SettingsScreen.STEALTH_DIALOG_TITLE;
        stealthDialogKey = new ComposableLambdaImpl(-1970229696, false, stealthDialogSrc);
        KeyGroup content1053914757Src = KeyGroup.content1053914757;
        content1053914757Key = new ComposableLambdaImpl(1053914757, false, content1053914757Src);
        KeyGroup content1464525123Src = KeyGroup.content1464525123;
        content1464525123Key = new ComposableLambdaImpl(1464525123, false, content1464525123Src);
        SettingsScreen iconDisplaySrc = SettingsScreen.LARGE_PRIMARY_ICON;
        iconDisplayKey = new ComposableLambdaImpl(426080831, false, iconDisplaySrc);
        ScreenLambda nicknameDialogTitleSrc = ScreenLambda.NICKNAME_DIALOG_TITLE;
        // The nickname dialog title comes from ScreenLambda, while the hint that follows it comes
        // from SettingsScreen.
        nicknameDialogTitleKey = new ComposableLambdaImpl(-1516097634, false, nicknameDialogTitleSrc);
        SettingsScreen content337527917Src = SettingsScreen.NICKNAME_HINT;
        content337527917Key = new ComposableLambdaImpl(337527917, false, content337527917Src);
        KeyGroup content1704124094Src = KeyGroup.content1704124094;
        content1704124094Key = new ComposableLambdaImpl(1704124094, false, content1704124094Src);
        SettingsScreen contentMinus36154556Src = SettingsScreen.PRIMARY_ICON_ALT;
        contentMinus36154556Key = new ComposableLambdaImpl(-36154556, false, contentMinus36154556Src);
        SettingsScreen networkPriorityDialogSrc = SettingsScreen.NETWORK_PRIORITY_DIALOG_TITLE;
        // This is the last assignment. A new field must also get its assignment in this block,
        // because a static final field left unassigned does not compile.
        networkPriorityDialogKey = new ComposableLambdaImpl(665780037, false, networkPriorityDialogSrc);
    }
}
