package unnamed;

import android.app.Activity;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import android.content.Context;

import com.torrara.noghteha.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

public final class SettingsContent implements dM {
    public final Modifier modifier;
    public final dx0 scaffoldState;
    public final Function1 profile;
    public final String pin;
    public final Function1 fingerprintKey;
    public final String profileName;
    public final MutableState selectedThemeMode;
    public final MutableState selectedColorName;
    public final MutableState selectedLanguage;
    public final boolean isDarkTheme;
    public final Context context;
    public final MutableState swipeActionsEnabled;
    public final MutableState wifiTrustedRadiusMeters;
    public final MutableState swipeDeleteThreshold;
    public final Activity activity;
    public final Gl0 backgroundPrefs;
    public final D20 notificationSettings;
    public final MutableState ttsEnabled;
    public final MutableState ttsAutoRead;
    public final MutableState ttsSpeechRate;
    public final MutableState ttsLanguage;
    public final MutableState swipeEditThreshold;
    public final lf0 settingsRepository;
    public final MutableState backgroundServiceEnabled;
    public final MutableState ttsTrigger;
    public final MutableState hasVibrator;
    public final MutableState compactNotesListDefault;
    public final MutableState wifiTrustedNetworksEnabled;
    public final jF wifiTrustedNetworks;
    public final MutableState selectedUpdateRaw;
    public final MutableState pendingRestoreUri;
    public final MutableState autoBackupLastSuccess;
    public final MutableState securityStore;
    public final Function0 securitySessionGuard;
    public final Function0 securitySettings;
    public final vs0 securityPrefs;
    public final Ev securityScope;
    public final MutableState pendingExportJson;
    public final MutableState pendingBackupPin;
    public final MutableState autoBackupError;
    public final MutableState autoBackupErrorHint;
    public final MutableState autoBackupEnabled;
    public final MutableState autoBackupAttemptTs;
    public final MutableState autoBackupRoot;
    public final MutableState autoBackupInterval;
    public final MutableState aboutState;

    public SettingsContent(Modifier modifier, dx0 scaffoldState, Function1 profile, String pin, Function1 fingerprintKey, String profileName,
            MutableState selectedThemeMode, MutableState selectedColorName, MutableState selectedLanguage, boolean isDarkTheme, Context context,
            MutableState swipeActionsEnabled, MutableState wifiTrustedRadiusMeters, MutableState swipeDeleteThreshold, Activity activity,
            Gl0 backgroundPrefs, D20 notificationSettings, MutableState ttsEnabled, MutableState ttsAutoRead, MutableState ttsSpeechRate,
            MutableState ttsLanguage, MutableState swipeEditThreshold, lf0 settingsRepository, MutableState backgroundServiceEnabled,
            MutableState ttsTrigger, MutableState hasVibrator, MutableState compactNotesListDefault, MutableState wifiTrustedNetworksEnabled,
            jF wifiTrustedNetworks, MutableState selectedUpdateRaw, MutableState pendingRestoreUri, MutableState autoBackupLastSuccess,
            MutableState securityStore, Function0 securitySessionGuard, Function0 securitySettings, vs0 securityPrefs, Ev securityScope,
            MutableState pendingExportJson, MutableState pendingBackupPin, MutableState autoBackupError, MutableState autoBackupErrorHint,
            MutableState autoBackupEnabled, MutableState autoBackupAttemptTs, MutableState autoBackupRoot, MutableState autoBackupInterval,
            MutableState aboutState) {
        this.modifier = modifier;
        this.scaffoldState = scaffoldState;
        this.profile = profile;
        this.pin = pin;
        this.fingerprintKey = fingerprintKey;
        this.profileName = profileName;
        this.selectedThemeMode = selectedThemeMode;
        this.selectedColorName = selectedColorName;
        this.selectedLanguage = selectedLanguage;
        this.isDarkTheme = isDarkTheme;
        this.context = context;
        this.swipeActionsEnabled = swipeActionsEnabled;
        this.wifiTrustedRadiusMeters = wifiTrustedRadiusMeters;
        this.swipeDeleteThreshold = swipeDeleteThreshold;
        this.activity = activity;
        this.backgroundPrefs = backgroundPrefs;
        this.notificationSettings = notificationSettings;
        this.ttsEnabled = ttsEnabled;
        this.ttsAutoRead = ttsAutoRead;
        this.ttsSpeechRate = ttsSpeechRate;
        this.ttsLanguage = ttsLanguage;
        this.swipeEditThreshold = swipeEditThreshold;
        this.settingsRepository = settingsRepository;
        this.backgroundServiceEnabled = backgroundServiceEnabled;
        this.ttsTrigger = ttsTrigger;
        this.hasVibrator = hasVibrator;
        this.compactNotesListDefault = compactNotesListDefault;
        this.wifiTrustedNetworksEnabled = wifiTrustedNetworksEnabled;
        this.wifiTrustedNetworks = wifiTrustedNetworks;
        this.selectedUpdateRaw = selectedUpdateRaw;
        this.pendingRestoreUri = pendingRestoreUri;
        this.autoBackupLastSuccess = autoBackupLastSuccess;
        this.securityStore = securityStore;
        this.securitySessionGuard = securitySessionGuard;
        this.securitySettings = securitySettings;
        this.securityPrefs = securityPrefs;
        this.securityScope = securityScope;
        this.pendingExportJson = pendingExportJson;
        this.pendingBackupPin = pendingBackupPin;
        this.autoBackupError = autoBackupError;
        this.autoBackupErrorHint = autoBackupErrorHint;
        this.autoBackupEnabled = autoBackupEnabled;
        this.autoBackupAttemptTs = autoBackupAttemptTs;
        this.autoBackupRoot = autoBackupRoot;
        this.autoBackupInterval = autoBackupInterval;
        this.aboutState = aboutState;
    }

    @Override
    public final Object d(Object paddingArg, Object composerArg, Object changedArg) {
        Zh0 paddingValues = (Zh0) paddingArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        hT.s(paddingValues, "paddingValues");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((changed & 6) == 0 ? changed | (composer.changed(paddingValues) ? 4 : 2) : changed) & 0x13) == 18
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ES0 screenInfo = (ES0) composer.consume(FS0.b);
            float bottomPadding = FS0.b(screenInfo);
            Modifier boxModifier = androidx.compose.foundation.layout.b.j(androidx.compose.foundation.layout.d.d,
                    paddingValues);
            t30 boxPolicy = Rg.e(OC.f, false);
            // The key hash and locals are read before the node starts, and the materialized
            // modifier right after. The same three reads repeat for the column below.
            int boxKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = Closeables.is(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNodeSetters.c;
            composer.startReusableNode();
            // composer.res picks between building a new node from nodeFactory and reusing the
            // existing node. The column repeats this with the same factory.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // Setters are applied in a fixed order: measure policy, locals, key hash, modifier.
            // The column reuses the same setter objects in the same order.
            Function2 setMeasurePolicy = ComposeUiNodeSetters.f;
            LittleEndianReader.idx(composer, setMeasurePolicy, boxPolicy);
            Function2 setLocals = ComposeUiNodeSetters.e;
            LittleEndianReader.idx(composer, setLocals, boxLocals);
            Function2 setKeyHash = ComposeUiNodeSetters.g;
            // The key hash is rewritten only for a new node or when the check against
            // composer.tmp() fails. Otherwise the write is skipped.
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), boxKeyHash)) {
                Strings2.v(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNodeSetters.d;
            LittleEndianReader.idx(composer, setModifier, boxMaterialized);
            // This modifier chain is built from this.modifier, not from boxModifier. The box
            // already consumes paddingValues, so the padding is not applied twice.
            Modifier scrollModifier = sZ.msg(androidx.compose.foundation.layout.d.c(
                    androidx.compose.foundation.layout.d.p(this.modifier, bottomPadding), 1.0F), scaffoldState);
            // Horizontal padding doubles from 16 to 32 when FS0.c holds for the screen info.
            // Vertical padding stays 16.
            float horizontalPadding = FS0.c(screenInfo) ? (float) 32 : 16;
            float verticalPadding = 16;
            Modifier columnModifier = androidx.compose.foundation.layout.b.l(scrollModifier, horizontalPadding,
                    verticalPadding);
            // The same 16 that pads the column top and bottom is also passed as the spacing
            // between sections. Changing verticalPadding moves both.
            MeasurePolicy columnPolicy = no.b(R9.h(verticalPadding), OC.r, composer, 6);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = Closeables.is(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            LittleEndianReader.idx(composer, setMeasurePolicy, columnPolicy);
            LittleEndianReader.idx(composer, setLocals, columnLocals);
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), columnKeyHash)) {
                Strings2.v(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            LittleEndianReader.idx(composer, setModifier, columnMaterialized);
            // This group surrounds the optional profile section and is closed by the
            // composer.q(false) that follows. The open and close must stay paired whether or not
            // the section is emitted.
            composer.startReplaceGroup(-2015976964);
            // The profile section appears only when profile is non-null. It reads profileName and
            // selectedThemeMode, while the section below gets the colour and language holders.
            if (this.profile != null) {
                String profileSectionTitle = ZX.in(R.string.settings_profile_section, composer);
                dR profileIcon = rY.on();
                String profileName = this.profileName;
                MutableState selectedThemeMode = this.selectedThemeMode;
                DX.m(profileSectionTitle, profileIcon,
                        Er.tag(-119846819, new SettingsLambda(4, profileName, selectedThemeMode), composer), composer,
                        384);
            }
            composer.endReplaceGroup();
            String languageSectionTitle = ZX.in(R.string.settings_language_section, composer);
            // Vector icons are built once and cached in static fields
            dR languageIcon = QS0.n;
            if (languageIcon == null) {
                cR builder = new cR("Filled.Language", false);
                int fillType = SO0.b;
                long fillColor = Wn.c;
                VC0 fill = new VC0(fillColor);
                xL path = eo.f(11.99F, 2.0F);
                path.f(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                path.o(4.47F, 10.0F, 9.99F, 10.0F);
                path.f(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
                path.n(17.52F, 2.0F, 11.99F, 2.0F);
                path.e();
                path.m(18.92F, 8.0F);
                path.j(-2.95F);
                path.g(-0.32F, -1.25F, -0.78F, -2.45F, -1.38F, -3.56F);
                path.g(1.84F, 0.63F, 3.37F, 1.91F, 4.33F, 3.56F);
                path.e();
                path.m(12.0F, 4.04F);
                path.g(0.83F, 1.2F, 1.48F, 2.53F, 1.91F, 3.96F);
                path.j(-3.82F);
                path.g(0.43F, -1.43F, 1.08F, -2.76F, 1.91F, -3.96F);
                path.e();
                path.m(4.26F, 14.0F);
                path.f(4.1F, 13.36F, 4.0F, 12.69F, 4.0F, 12.0F);
                path.o(0.1F, -1.36F, 0.26F, -2.0F);
                path.j(3.38F);
                path.g(-0.08F, 0.66F, -0.14F, 1.32F, -0.14F, 2.0F);
                path.g(0.0F, 0.68F, 0.06F, 1.34F, 0.14F, 2.0F);
                path.k(4.26F, 14.0F);
                path.e();
                path.m(5.08F, 16.0F);
                path.j(2.95F);
                path.g(0.32F, 1.25F, 0.78F, 2.45F, 1.38F, 3.56F);
                path.g(-1.84F, -0.63F, -3.37F, -1.9F, -4.33F, -3.56F);
                path.e();
                path.m(8.03F, 8.0F);
                path.k(5.08F, 8.0F);
                path.g(0.96F, -1.66F, 2.49F, -2.93F, 4.33F, -3.56F);
                path.f(8.81F, 5.55F, 8.35F, 6.75F, 8.03F, 8.0F);
                path.e();
                path.m(12.0F, 19.96F);
                path.g(-0.83F, -1.2F, -1.48F, -2.53F, -1.91F, -3.96F);
                path.j(3.82F);
                path.g(-0.43F, 1.43F, -1.08F, 2.76F, -1.91F, 3.96F);
                path.e();
                path.m(14.34F, 14.0F);
                path.k(9.66F, 14.0F);
                path.g(-0.09F, -0.66F, -0.16F, -1.32F, -0.16F, -2.0F);
                path.g(0.0F, -0.68F, 0.07F, -1.35F, 0.16F, -2.0F);
                path.j(4.68F);
                path.g(0.09F, 0.65F, 0.16F, 1.32F, 0.16F, 2.0F);
                path.g(0.0F, 0.68F, -0.07F, 1.34F, -0.16F, 2.0F);
                path.e();
                path.m(14.59F, 19.56F);
                path.g(0.6F, -1.11F, 1.06F, -2.31F, 1.38F, -3.56F);
                path.j(2.95F);
                path.g(-0.96F, 1.65F, -2.49F, 2.93F, -4.33F, 3.56F);
                path.e();
                path.m(16.36F, 14.0F);
                path.g(0.08F, -0.66F, 0.14F, -1.32F, 0.14F, -2.0F);
                path.g(0.0F, -0.68F, -0.06F, -1.34F, -0.14F, -2.0F);
                path.j(3.38F);
                path.g(0.16F, 0.64F, 0.26F, 1.31F, 0.26F, 2.0F);
                path.o(-0.1F, 1.36F, -0.26F, 2.0F);
                path.j(-3.38F);
                path.e();
                cR.b(builder, path.b, fill);
                languageIcon = builder.c();
                QS0.n = languageIcon;
            }
            MutableState selectedColorName = this.selectedColorName;
            MutableState selectedLanguage = this.selectedLanguage;
            DX.m(languageSectionTitle, languageIcon,
                    Er.tag(240302040, new SettingsLambda(selectedColorName, selectedLanguage), composer), composer,
                    384);
            String appearanceSectionTitle = ZX.in(R.string.settings_appearance_section, composer);
            // Same lazy build-and-store pattern as the language icon, cached in YY.c_2 instead.
            dR appearanceIcon = YY.c_2;
            if (appearanceIcon == null) {
                cR builder = new cR("Filled.Palette", false);
                int fillType = SO0.b;
                long fillColor = Wn.c;
                VC0 fill = new VC0(fillColor);
                xL path = eo.f(12.0F, 2.0F);
                path.f(6.49F, 2.0F, 2.0F, 6.49F, 2.0F, 12.0F);
                path.o(4.49F, 10.0F, 10.0F, 10.0F);
                path.g(1.38F, 0.0F, 2.5F, -1.12F, 2.5F, -2.5F);
                path.g(0.0F, -0.61F, -0.23F, -1.2F, -0.64F, -1.67F);
                path.g(-0.08F, -0.1F, -0.13F, -0.21F, -0.13F, -0.33F);
                path.g(0.0F, -0.28F, 0.22F, -0.5F, 0.5F, -0.5F);
                path.i(16.0F);
                path.g(3.31F, 0.0F, 6.0F, -2.69F, 6.0F, -6.0F);
                path.f(22.0F, 6.04F, 17.51F, 2.0F, 12.0F, 2.0F);
                path.e();
                path.m(17.5F, 13.0F);
                path.g(-0.83F, 0.0F, -1.5F, -0.67F, -1.5F, -1.5F);
                path.g(0.0F, -0.83F, 0.67F, -1.5F, 1.5F, -1.5F);
                path.o(1.5F, 0.67F, 1.5F, 1.5F);
                path.f(19.0F, 12.33F, 18.33F, 13.0F, 17.5F, 13.0F);
                path.e();
                path.m(14.5F, 9.0F);
                path.f(13.67F, 9.0F, 13.0F, 8.33F, 13.0F, 7.5F);
                path.f(13.0F, 6.67F, 13.67F, 6.0F, 14.5F, 6.0F);
                path.n(16.0F, 6.67F, 16.0F, 7.5F);
                path.f(16.0F, 8.33F, 15.33F, 9.0F, 14.5F, 9.0F);
                path.e();
                path.m(5.0F, 11.5F);
                path.f(5.0F, 10.67F, 5.67F, 10.0F, 6.5F, 10.0F);
                path.n(8.0F, 10.67F, 8.0F, 11.5F);
                path.f(8.0F, 12.33F, 7.33F, 13.0F, 6.5F, 13.0F);
                path.n(5.0F, 12.33F, 5.0F, 11.5F);
                path.e();
                path.m(11.0F, 7.5F);
                path.f(11.0F, 8.33F, 10.33F, 9.0F, 9.5F, 9.0F);
                path.n(8.0F, 8.33F, 8.0F, 7.5F);
                path.f(8.0F, 6.67F, 8.67F, 6.0F, 9.5F, 6.0F);
                path.n(11.0F, 6.67F, 11.0F, 7.5F);
                path.e();
                cR.b(builder, path.b, fill);
                appearanceIcon = builder.c();
                YY.c_2 = appearanceIcon;
            }
            MutableState swipeActionsEnabled = this.swipeActionsEnabled;
            boolean isDarkTheme = this.isDarkTheme;
            // context is read once here and passed to several later sections: appearance,
            // notifications, background, network, security and about.
            Context context = this.context;
            MutableState wifiTrustedRadiusMeters = this.wifiTrustedRadiusMeters;
            MutableState swipeDeleteThreshold = this.swipeDeleteThreshold;
            DX.m(appearanceSectionTitle, appearanceIcon,
                    Er.tag(-1075300351, new AppearanceSectionContent(isDarkTheme, context, swipeActionsEnabled,
                            wifiTrustedRadiusMeters, swipeDeleteThreshold), composer),
                    composer, 384);
            String notificationsSectionTitle = ZX.in(R.string.settings_notifications_section, composer);
            dR notificationsIcon = FY.s();
            MutableState ttsAutoRead = this.ttsAutoRead;
            MutableState ttsSpeechRate = this.ttsSpeechRate;
            Activity activity = this.activity;
            Gl0 backgroundPrefs = this.backgroundPrefs;
            D20 notificationSettings = this.notificationSettings;
            MutableState ttsEnabled = this.ttsEnabled;
            MutableState ttsLanguage = this.ttsLanguage;
            MutableState swipeEditThreshold = this.swipeEditThreshold;
            DX.m(notificationsSectionTitle, notificationsIcon,
                    Er.tag(-1829324640, new SettingsComposeLambda(activity, backgroundPrefs, notificationSettings,
                            context, ttsEnabled, ttsAutoRead, ttsSpeechRate, ttsLanguage, swipeEditThreshold),
                            composer),
                    composer, 384);
            String backgroundSectionTitle = ZX.in(R.string.settings_background_section, composer);
            // Cached in QS0.k, a different field of the same class that caches the language icon
            // in QS0.n.
            dR backgroundIcon = QS0.k;
            if (backgroundIcon == null) {
                cR builder = new cR("Filled.BatteryChargingFull", false);
                int fillType = SO0.b;
                long fillColor = Wn.c;
                VC0 fill = new VC0(fillColor);
                xL path = new xL(2);
                path.m(15.67F, 4.0F);
                path.i(14.0F);
                path.r(2.0F);
                path.j(-4.0F);
                path.s(2.0F);
                path.i(8.33F);
                path.f(7.6F, 4.0F, 7.0F, 4.6F, 7.0F, 5.33F);
                path.s(15.33F);
                path.f(7.0F, 21.4F, 7.6F, 22.0F, 8.33F, 22.0F);
                path.j(7.33F);
                path.g(0.74F, 0.0F, 1.34F, -0.6F, 1.34F, -1.33F);
                path.r(5.33F);
                path.f(17.0F, 4.6F, 16.4F, 4.0F, 15.67F, 4.0F);
                path.e();
                path.m(11.0F, 20.0F);
                path.s(-5.5F);
                path.i(9.0F);
                path.k(13.0F, 7.0F);
                path.s(5.5F);
                path.j(2.0F);
                path.k(11.0F, 20.0F);
                path.e();
                cR.b(builder, path.b, fill);
                backgroundIcon = builder.c();
                QS0.k = backgroundIcon;
            }
            MutableState ttsTrigger = this.ttsTrigger;
            lf0 settingsRepository = this.settingsRepository;
            MutableState backgroundServiceEnabled = this.backgroundServiceEnabled;
            // Sections are emitted in source order, so moving a DX.m call reorders the screen.
            DX.m(backgroundSectionTitle, backgroundIcon,
                    Er.tag(1711618367, new BackgroundSectionContent(context, settingsRepository,
                            backgroundServiceEnabled, ttsTrigger), composer),
                    composer, 384);
            String privacySectionTitle = ZX.in(R.string.settings_privacy_section, composer);
            dR privacyIcon = CX.x();
            MutableState wifiTrustedNetworksEnabled = this.wifiTrustedNetworksEnabled;
            MutableState hasVibrator = this.hasVibrator;
            MutableState compactNotesListDefault = this.compactNotesListDefault;
            DX.m(privacySectionTitle, privacyIcon,
                    Er.tag(957594078, new SectionStateLambda(hasVibrator, compactNotesListDefault,
                            wifiTrustedNetworksEnabled, 2), composer),
                    composer, 384);
            String networkSectionTitle = ZX.in(R.string.settings_network_section, composer);
            dR networkIcon = tZ.w();
            MutableState selectedUpdateRaw = this.selectedUpdateRaw;
            MutableState pendingRestoreUri = this.pendingRestoreUri;
            jF wifiTrustedNetworks = this.wifiTrustedNetworks;
            MutableState autoBackupLastSuccess = this.autoBackupLastSuccess;
            MutableState securityStore = this.securityStore;
            DX.m(networkSectionTitle, networkIcon,
                    Er.tag(203569789, new NetworkSectionContent(wifiTrustedNetworks, context, selectedUpdateRaw,
                            pendingRestoreUri, autoBackupLastSuccess, securityStore), composer),
                    composer, 384);
            // The second conditional group, closed by the composer.q(false) after the security
            // block. Keeping it balanced matters for the same reason as the profile group.
            composer.startReplaceGroup(-2015370258);
            String pin = this.pin;
            Function1 fingerprintKey = this.fingerprintKey;
            // The security section is shown only when a lock is configured
            if (pin != null || fingerprintKey != null) {
                String securitySectionTitle = ZX.in(R.string.settings_security_section, composer);
                dR securityIcon = IU.at();
                vs0 securityPrefs = this.securityPrefs;
                Ev securityScope = this.securityScope;
                MutableState autoBackupEnabled = this.autoBackupEnabled;
                MutableState autoBackupAttemptTs = this.autoBackupAttemptTs;
                Function0 securitySessionGuard = this.securitySessionGuard;
                Function0 securitySettings = this.securitySettings;
                MutableState pendingExportJson = this.pendingExportJson;
                MutableState pendingBackupPin = this.pendingBackupPin;
                MutableState autoBackupError = this.autoBackupError;
                MutableState autoBackupErrorHint = this.autoBackupErrorHint;
                MutableState autoBackupRoot = this.autoBackupRoot;
                MutableState autoBackupInterval = this.autoBackupInterval;
                DX.m(securitySectionTitle, securityIcon,
                        Er.tag(713997126,
                        new PeerSettingsSection(pin, fingerprintKey, securitySessionGuard, context, securitySettings,
                                securityPrefs, securityScope, pendingExportJson, pendingBackupPin, autoBackupError,
                                autoBackupErrorHint, autoBackupEnabled, autoBackupAttemptTs, autoBackupRoot,
                                autoBackupInterval), composer), composer, 384);
            }
            composer.endReplaceGroup();
            String aboutSectionTitle = ZX.in(R.string.settings_about_section, composer);
            // The about icon is cached in Er.n, the class that also provides Er.tag.
            dR aboutIcon = Er.n;
            if (aboutIcon == null) {
                cR builder = new cR("Filled.Info", false);
                int fillType = SO0.b;
                long fillColor = Wn.c;
                VC0 fill = new VC0(fillColor);
                xL path = eo.f(12.0F, 2.0F);
                path.f(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                path.o(4.48F, 10.0F, 10.0F, 10.0F);
                path.o(10.0F, -4.48F, 10.0F, -10.0F);
                path.n(17.52F, 2.0F, 12.0F, 2.0F);
                path.e();
                path.m(13.0F, 17.0F);
                path.j(-2.0F);
                path.s(-6.0F);
                path.j(2.0F);
                path.s(6.0F);
                path.e();
                path.m(13.0F, 9.0F);
                path.j(-2.0F);
                path.k(11.0F, 7.0F);
                path.j(2.0F);
                path.s(2.0F);
                path.e();
                cR.b(builder, path.b, fill);
                aboutIcon = builder.c();
                Er.n = aboutIcon;
            }
            MutableState aboutState = this.aboutState;
            DX.m(aboutSectionTitle, aboutIcon,
                    Er.tag(-550454500, new SettingsLambda(6, context, aboutState), composer), composer, 384);
            // The two closing calls match the column and then the box, innermost first.
            composer.endNode();
            composer.endNode();
        }
        // PN0.b is returned whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
