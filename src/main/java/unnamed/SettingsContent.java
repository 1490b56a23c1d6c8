package unnamed;

import android.app.Activity;
import android.content.Context;

import com.torrara.noghteha.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.Composer;

public final class SettingsContent implements dM {
    public final S70 modifier;
    public final dx0 scaffoldState;
    public final Function1 profile;
    public final String pin;
    public final Function1 fingerprintKey;
    public final String profileName;
    public final B90 selectedThemeMode;
    public final B90 selectedColorName;
    public final B90 selectedLanguage;
    public final boolean isDarkTheme;
    public final Context context;
    public final B90 swipeActionsEnabled;
    public final B90 wifiTrustedRadiusMeters;
    public final B90 swipeDeleteThreshold;
    public final Activity activity;
    public final Gl0 backgroundPrefs;
    public final D20 notificationSettings;
    public final B90 ttsEnabled;
    public final B90 ttsAutoRead;
    public final B90 ttsSpeechRate;
    public final B90 ttsLanguage;
    public final B90 swipeEditThreshold;
    public final lf0 settingsRepository;
    public final B90 backgroundServiceEnabled;
    public final B90 ttsTrigger;
    public final B90 hasVibrator;
    public final B90 compactNotesListDefault;
    public final B90 wifiTrustedNetworksEnabled;
    public final jF wifiTrustedNetworks;
    public final B90 selectedUpdateRaw;
    public final B90 pendingRestoreUri;
    public final B90 autoBackupLastSuccess;
    public final B90 securityStore;
    public final YL securitySessionGuard;
    public final YL securitySettings;
    public final vs0 securityPrefs;
    public final Ev securityScope;
    public final B90 pendingExportJson;
    public final B90 pendingBackupPin;
    public final B90 autoBackupError;
    public final B90 autoBackupErrorHint;
    public final B90 autoBackupEnabled;
    public final B90 autoBackupAttemptTs;
    public final B90 autoBackupRoot;
    public final B90 autoBackupInterval;
    public final B90 aboutState;

    public SettingsContent(S70 modifier, dx0 scaffoldState, Function1 profile, String pin, Function1 fingerprintKey, String profileName,
            B90 selectedThemeMode, B90 selectedColorName, B90 selectedLanguage, boolean isDarkTheme, Context context,
            B90 swipeActionsEnabled, B90 wifiTrustedRadiusMeters, B90 swipeDeleteThreshold, Activity activity,
            Gl0 backgroundPrefs, D20 notificationSettings, B90 ttsEnabled, B90 ttsAutoRead, B90 ttsSpeechRate,
            B90 ttsLanguage, B90 swipeEditThreshold, lf0 settingsRepository, B90 backgroundServiceEnabled,
            B90 ttsTrigger, B90 hasVibrator, B90 compactNotesListDefault, B90 wifiTrustedNetworksEnabled,
            jF wifiTrustedNetworks, B90 selectedUpdateRaw, B90 pendingRestoreUri, B90 autoBackupLastSuccess,
            B90 securityStore, YL securitySessionGuard, YL securitySettings, vs0 securityPrefs, Ev securityScope,
            B90 pendingExportJson, B90 pendingBackupPin, B90 autoBackupError, B90 autoBackupErrorHint,
            B90 autoBackupEnabled, B90 autoBackupAttemptTs, B90 autoBackupRoot, B90 autoBackupInterval,
            B90 aboutState) {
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
        if ((((changed & 6) == 0 ? changed | (composer.h(paddingValues) ? 4 : 2) : changed) & 0x13) == 18
                && composer.init()) {
            composer.idx();
        } else {
            ES0 screenInfo = (ES0) composer.l(FS0.b);
            float bottomPadding = FS0.b(screenInfo);
            S70 boxModifier = androidx.compose.foundation.layout.b.j(androidx.compose.foundation.layout.d.d,
                    paddingValues);
            t30 boxPolicy = Rg.e(OC.f, false);
            // The key hash and locals are read before the node starts, and the materialized
            // modifier right after. The same three reads repeat for the column below.
            int boxKeyHash = composer.ret;
            Ol0 boxLocals = composer.n();
            S70 boxMaterialized = gT.is(composer, boxModifier);
            zq.e.getClass();
            Wq nodeFactory = yq.c;
            composer.log();
            // composer.res picks between building a new node from nodeFactory and reusing the
            // existing node. The column repeats this with the same factory.
            if (composer.res) {
                composer.m(nodeFactory);
            } else {
                composer.map();
            }
            // Setters are applied in a fixed order: measure policy, locals, key hash, modifier.
            // The column reuses the same setter objects in the same order.
            H4 setMeasurePolicy = yq.f;
            sZ.idx(composer, setMeasurePolicy, boxPolicy);
            H4 setLocals = yq.e;
            sZ.idx(composer, setLocals, boxLocals);
            H4 setKeyHash = yq.g;
            // The key hash is rewritten only for a new node or when the check against
            // composer.tmp() fails. Otherwise the write is skipped.
            if (composer.res || !hT.m(composer.tmp(), boxKeyHash)) {
                eo.v(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            H4 setModifier = yq.d;
            sZ.idx(composer, setModifier, boxMaterialized);
            // This modifier chain is built from this.modifier, not from boxModifier. The box
            // already consumes paddingValues, so the padding is not applied twice.
            S70 scrollModifier = sZ.msg(androidx.compose.foundation.layout.d.c(
                    androidx.compose.foundation.layout.d.p(this.modifier, bottomPadding), 1.0F), scaffoldState);
            // Horizontal padding doubles from 16 to 32 when FS0.c holds for the screen info.
            // Vertical padding stays 16.
            float horizontalPadding = FS0.c(screenInfo) ? (float) 32 : 16;
            float verticalPadding = 16;
            S70 columnModifier = androidx.compose.foundation.layout.b.l(scrollModifier, horizontalPadding,
                    verticalPadding);
            // The same 16 that pads the column top and bottom is also passed as the spacing
            // between sections. Changing verticalPadding moves both.
            po columnPolicy = no.b(R9.h(verticalPadding), OC.r, composer, 6);
            int columnKeyHash = composer.ret;
            Ol0 columnLocals = composer.n();
            S70 columnMaterialized = gT.is(composer, columnModifier);
            composer.log();
            if (composer.res) {
                composer.m(nodeFactory);
            } else {
                composer.map();
            }
            sZ.idx(composer, setMeasurePolicy, columnPolicy);
            sZ.idx(composer, setLocals, columnLocals);
            if (composer.res || !hT.m(composer.tmp(), columnKeyHash)) {
                eo.v(columnKeyHash, composer, columnKeyHash, setKeyHash);
            }
            sZ.idx(composer, setModifier, columnMaterialized);
            // This group surrounds the optional profile section and is closed by the
            // composer.q(false) that follows. The open and close must stay paired whether or not
            // the section is emitted.
            composer.key(-2015976964);
            // The profile section appears only when profile is non-null. It reads profileName and
            // selectedThemeMode, while the section below gets the colour and language holders.
            if (this.profile != null) {
                String profileSectionTitle = ZX.in(R.string.settings_profile_section, composer);
                dR profileIcon = rY.on();
                String profileName = this.profileName;
                B90 selectedThemeMode = this.selectedThemeMode;
                DX.m(profileSectionTitle, profileIcon,
                        Er.tag(-119846819, new SettingsLambda(4, profileName, selectedThemeMode), composer), composer,
                        384);
            }
            composer.q(false);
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
            B90 selectedColorName = this.selectedColorName;
            B90 selectedLanguage = this.selectedLanguage;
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
            B90 swipeActionsEnabled = this.swipeActionsEnabled;
            boolean isDarkTheme = this.isDarkTheme;
            // context is read once here and passed to several later sections: appearance,
            // notifications, background, network, security and about.
            Context context = this.context;
            B90 wifiTrustedRadiusMeters = this.wifiTrustedRadiusMeters;
            B90 swipeDeleteThreshold = this.swipeDeleteThreshold;
            DX.m(appearanceSectionTitle, appearanceIcon,
                    Er.tag(-1075300351, new AppearanceSectionContent(isDarkTheme, context, swipeActionsEnabled,
                            wifiTrustedRadiusMeters, swipeDeleteThreshold), composer),
                    composer, 384);
            String notificationsSectionTitle = ZX.in(R.string.settings_notifications_section, composer);
            dR notificationsIcon = FY.s();
            B90 ttsAutoRead = this.ttsAutoRead;
            B90 ttsSpeechRate = this.ttsSpeechRate;
            Activity activity = this.activity;
            Gl0 backgroundPrefs = this.backgroundPrefs;
            D20 notificationSettings = this.notificationSettings;
            B90 ttsEnabled = this.ttsEnabled;
            B90 ttsLanguage = this.ttsLanguage;
            B90 swipeEditThreshold = this.swipeEditThreshold;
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
            B90 ttsTrigger = this.ttsTrigger;
            lf0 settingsRepository = this.settingsRepository;
            B90 backgroundServiceEnabled = this.backgroundServiceEnabled;
            // Sections are emitted in source order, so moving a DX.m call reorders the screen.
            DX.m(backgroundSectionTitle, backgroundIcon,
                    Er.tag(1711618367, new BackgroundSectionContent(context, settingsRepository,
                            backgroundServiceEnabled, ttsTrigger), composer),
                    composer, 384);
            String privacySectionTitle = ZX.in(R.string.settings_privacy_section, composer);
            dR privacyIcon = CX.x();
            B90 wifiTrustedNetworksEnabled = this.wifiTrustedNetworksEnabled;
            B90 hasVibrator = this.hasVibrator;
            B90 compactNotesListDefault = this.compactNotesListDefault;
            DX.m(privacySectionTitle, privacyIcon,
                    Er.tag(957594078, new SectionStateLambda(hasVibrator, compactNotesListDefault,
                            wifiTrustedNetworksEnabled, 2), composer),
                    composer, 384);
            String networkSectionTitle = ZX.in(R.string.settings_network_section, composer);
            dR networkIcon = tZ.w();
            B90 selectedUpdateRaw = this.selectedUpdateRaw;
            B90 pendingRestoreUri = this.pendingRestoreUri;
            jF wifiTrustedNetworks = this.wifiTrustedNetworks;
            B90 autoBackupLastSuccess = this.autoBackupLastSuccess;
            B90 securityStore = this.securityStore;
            DX.m(networkSectionTitle, networkIcon,
                    Er.tag(203569789, new NetworkSectionContent(wifiTrustedNetworks, context, selectedUpdateRaw,
                            pendingRestoreUri, autoBackupLastSuccess, securityStore), composer),
                    composer, 384);
            // The second conditional group, closed by the composer.q(false) after the security
            // block. Keeping it balanced matters for the same reason as the profile group.
            composer.key(-2015370258);
            String pin = this.pin;
            Function1 fingerprintKey = this.fingerprintKey;
            // The security section is shown only when a lock is configured
            if (pin != null || fingerprintKey != null) {
                String securitySectionTitle = ZX.in(R.string.settings_security_section, composer);
                dR securityIcon = IU.at();
                vs0 securityPrefs = this.securityPrefs;
                Ev securityScope = this.securityScope;
                B90 autoBackupEnabled = this.autoBackupEnabled;
                B90 autoBackupAttemptTs = this.autoBackupAttemptTs;
                YL securitySessionGuard = this.securitySessionGuard;
                YL securitySettings = this.securitySettings;
                B90 pendingExportJson = this.pendingExportJson;
                B90 pendingBackupPin = this.pendingBackupPin;
                B90 autoBackupError = this.autoBackupError;
                B90 autoBackupErrorHint = this.autoBackupErrorHint;
                B90 autoBackupRoot = this.autoBackupRoot;
                B90 autoBackupInterval = this.autoBackupInterval;
                DX.m(securitySectionTitle, securityIcon,
                        Er.tag(713997126,
                        new PeerSettingsSection(pin, fingerprintKey, securitySessionGuard, context, securitySettings,
                                securityPrefs, securityScope, pendingExportJson, pendingBackupPin, autoBackupError,
                                autoBackupErrorHint, autoBackupEnabled, autoBackupAttemptTs, autoBackupRoot,
                                autoBackupInterval), composer), composer, 384);
            }
            composer.q(false);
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
            B90 aboutState = this.aboutState;
            DX.m(aboutSectionTitle, aboutIcon,
                    Er.tag(-550454500, new SettingsLambda(6, context, aboutState), composer), composer, 384);
            // The two closing calls match the column and then the box, innermost first.
            composer.q(true);
            composer.q(true);
        }
        // PN0.b is returned whether the body ran or was skipped.
        return Unit.INSTANCE;
    }
}
