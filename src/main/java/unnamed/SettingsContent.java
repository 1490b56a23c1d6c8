/*
 * Draws the settings screen in Jetpack Compose and, through the same class, single settings items.
 * An instance from the 46-argument constructor has mode -1, and its invoke lays out a scrolling
 * column inside a box, then adds titled sections, each with an icon and a remembered content
 * object holding only the states it needs. The shorter constructors set their own mode and three
 * untyped slots, and invoke routes those instances to section, which casts the slots per mode.
 * Custom vector icons are built on first use and kept in static fields shared by all instances.
 */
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
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CellTowerKt;
import androidx.compose.material.icons.filled.FingerprintKt;
import androidx.compose.material.icons.filled.NotificationsKt;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.material.icons.filled.ShieldKt;
import androidx.compose.runtime.State;
import android.content.res.Resources;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import java.security.SecureRandom;
import java.util.ArrayList;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;
import android.content.res.Configuration;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.PathBuilder;
import com.torrara.noghteha.MainViewModel;

/**
 * Used as a three-argument composable lambda: invoke receives the padding or scope receiver, the
 * Composer and the change bits as an Integer, and it returns Unit on every path. The final fields
 * are set only by the long constructor; the mode, settings, onAction and state fields further down
 * serve the item instances.
 */
public final class SettingsContent implements Function3 {
    /**
     * Each screen field is read only in the mode -1 path of invoke, where it is copied into a
     * local and passed on to one section's content object; nothing here writes to them. Item
     * instances leave them all null or false.
     */
    public final Modifier modifier;
    public final ScrollState scaffoldState;
    /**
     * Whether profile is null decides if the profile section appears; its value is not passed on.
     */
    public final Function1 profile;
    /**
     * Passed with fingerprintKey as the first two arguments of PeerSettingsSection; when both are
     * null, that object is never built.
     */
    public final String pin;
    public final Function1 fingerprintKey;
    /**
     * Goes with selectedThemeMode into SettingsLambda(4, profileName, selectedThemeMode) for the
     * profile content.
     */
    public final String profileName;
    public final MutableState selectedThemeMode;
    public final MutableState selectedColorName;
    public final MutableState selectedLanguage;
    /**
     * Copied into AppearanceSectionContent; the item constructors pass false here.
     */
    public final boolean isDarkTheme;
    public final Context context;
    /**
     * Goes to AppearanceSectionContent together with wifiTrustedRadiusMeters and
     * swipeDeleteThreshold.
     */
    public final MutableState swipeActionsEnabled;
    public final MutableState wifiTrustedRadiusMeters;
    public final MutableState swipeDeleteThreshold;
    public final Activity activity;
    public final PermissionManager backgroundPrefs;
    public final ActivityResultLauncher notificationSettings;
    public final MutableState ttsEnabled;
    public final MutableState ttsAutoRead;
    public final MutableState ttsSpeechRate;
    public final MutableState ttsLanguage;
    public final MutableState swipeEditThreshold;
    /**
     * The MainViewModel is passed only to BackgroundSectionContent, along with context,
     * backgroundServiceEnabled and ttsTrigger.
     */
    public final MainViewModel settingsRepository;
    public final MutableState backgroundServiceEnabled;
    public final MutableState ttsTrigger;
    /**
     * hasVibrator, compactNotesListDefault and wifiTrustedNetworksEnabled become the state,
     * settings and onAction slots of the mode 2 item, which draws message persistence; hasVibrator
     * is read there as the on/off Boolean.
     */
    public final MutableState hasVibrator;
    public final MutableState compactNotesListDefault;
    public final MutableState wifiTrustedNetworksEnabled;
    /**
     * Typed ColorScheme, and given as the first argument of NetworkSectionContent, ahead of
     * context and four states.
     */
    public final ColorScheme wifiTrustedNetworks;
    public final MutableState selectedUpdateRaw;
    public final MutableState pendingRestoreUri;
    /**
     * autoBackupLastSuccess, like pendingRestoreUri, selectedUpdateRaw and securityStore, feeds
     * the network section rather than the security one.
     */
    public final MutableState autoBackupLastSuccess;
    public final MutableState securityStore;
    /**
     * Both ValueSuppliers, together with securityPrefs and securityScope, are read into locals
     * only inside the security branch of invoke.
     */
    public final ValueSupplier securitySessionGuard;
    public final ValueSupplier securitySettings;
    public final PreferenceStore securityPrefs;
    public final ServiceHolder securityScope;
    /**
     * This field and the auto-backup states below form the tail of PeerSettingsSection's
     * arguments, in the order pendingExportJson, pendingBackupPin, autoBackupError,
     * autoBackupErrorHint, autoBackupEnabled, autoBackupAttemptTs, autoBackupRoot,
     * autoBackupInterval.
     */
    public final MutableState pendingExportJson;
    public final MutableState pendingBackupPin;
    public final MutableState autoBackupError;
    public final MutableState autoBackupErrorHint;
    public final MutableState autoBackupEnabled;
    public final MutableState autoBackupAttemptTs;
    public final MutableState autoBackupRoot;
    public final MutableState autoBackupInterval;
    /**
     * Only the about section reads this, through SettingsLambda(6, context, aboutState).
     */
    public final MutableState aboutState;

    /**
     * Stores every argument as given, without checks, and marks the instance as the whole screen
     * by setting mode to -1.
     */
    public SettingsContent(Modifier modifier, ScrollState scaffoldState, Function1 profile, String pin, Function1 fingerprintKey, String profileName,
            MutableState selectedThemeMode, MutableState selectedColorName, MutableState selectedLanguage, boolean isDarkTheme, Context context,
            MutableState swipeActionsEnabled, MutableState wifiTrustedRadiusMeters, MutableState swipeDeleteThreshold, Activity activity,
            PermissionManager backgroundPrefs, ActivityResultLauncher notificationSettings, MutableState ttsEnabled, MutableState ttsAutoRead, MutableState ttsSpeechRate,
            MutableState ttsLanguage, MutableState swipeEditThreshold, MainViewModel settingsRepository, MutableState backgroundServiceEnabled,
            MutableState ttsTrigger, MutableState hasVibrator, MutableState compactNotesListDefault, MutableState wifiTrustedNetworksEnabled,
            ColorScheme wifiTrustedNetworks, MutableState selectedUpdateRaw, MutableState pendingRestoreUri, MutableState autoBackupLastSuccess,
            MutableState securityStore, ValueSupplier securitySessionGuard, ValueSupplier securitySettings, PreferenceStore securityPrefs, ServiceHolder securityScope,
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
        // mode is not final: the item constructors chain here and then overwrite this -1 with
        // their own value.
        this.mode = -1;
    }

    /**
     * paddingArg is the PaddingValues for the screen body, composerArg the Composer and changedArg
     * an Integer of change bits. Item modes read the first argument as a LazyItemScope or
     * ColumnScope instead.
     */
    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        // Modes 0 to 2 (and any other but -1) are the single settings items below.
        if (this.mode != -1) {
            // section receives the raw arguments unchanged and does its own casts.
            return section(paddingArg, composerArg, changedArg);
        }
        // These casts throw ClassCastException if the caller passes other types; the Integer is
        // read through Number.intValue.
        PaddingValues paddingValues = (PaddingValues) paddingArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        hT.s(paddingValues, "paddingValues");
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((changed & 6) == 0 ? changed | (composer.changed(paddingValues) ? 4 : 2) : changed) & 0x13) == 18
                && composer.getSkipping()) {
            // Arithmetic of the test above: changed 16 with an unchanged padding becomes 16|2 =
            // 18, and 18 & 0x13 = 18, so a skipping composer jumps to the group end. changed 0
            // with a changed padding becomes 4, and 4 & 0x13 = 4, so the screen is drawn. If bit
            // value 2 or 4 is already set, composer.changed is not asked and changed is used as
            // is.
            composer.skipToGroupEnd();
        } else {
            // Read through the composition local, so a new Configuration recomposes this body and
            // both padding choices are made again.
            Configuration screenInfo = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            // bottomPadding comes from WideScreenRules.b and is passed with this.modifier to d.p;
            // horizontalPadding below is also chosen from the same screen info.
            float bottomPadding = WideScreenRules.b(screenInfo);
            // The outer box gets the incoming scaffold padding; the scroll state and the
            // screen-dependent paddings go on the inner column.
            Modifier boxModifier = androidx.compose.foundation.layout.b.j(androidx.compose.foundation.layout.d.d,
                    paddingValues);
            // Top-start alignment with propagateMinConstraints false: the column is placed in the
            // top-start corner, and the box's minimum constraints are not passed on to it.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The hash, the local map and the materialized modifier are gathered before the node
            // group starts, then written once the node exists. The column below repeats these
            // steps in the same order.
            int boxKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = Closeables.is(composer, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNodeSetters.c;
            composer.startReusableNode();
            // On first composition a new node is made from nodeFactory; on later passes useNode
            // takes the existing one, and the same setter calls run against it.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            // The four setter functions are fetched once here and reused for the column node, so
            // both nodes are configured by identical steps that differ only in policy, locals,
            // hash and modifier.
            Function2 setMeasurePolicy = ComposeUiNodeSetters.f;
            LittleEndianReader.idx(composer, setMeasurePolicy, boxPolicy);
            Function2 setLocals = ComposeUiNodeSetters.e;
            LittleEndianReader.idx(composer, setLocals, boxLocals);
            Function2 setKeyHash = ComposeUiNodeSetters.g;
            if (composer.getInserting() || !hT.m(composer.rememberedValue(), boxKeyHash)) {
                Strings2.v(boxKeyHash, composer, boxKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNodeSetters.d;
            LittleEndianReader.idx(composer, setModifier, boxMaterialized);
            // verticalScroll gets scaffoldState as its ScrollState, enabled true, no custom fling
            // behaviour and no reverse scrolling. The scroll position lives in that state object,
            // not in this instance.
            Modifier scrollModifier = ScrollKt.verticalScroll(androidx.compose.foundation.layout.d.c(
                    androidx.compose.foundation.layout.d.p(this.modifier, bottomPadding), 1.0F), scaffoldState, true, null, false);
            // Horizontal padding doubles from 16 to 32 when WideScreenRules.c holds for the screen info.
            // Vertical padding stays 16.
            float horizontalPadding = WideScreenRules.c(screenInfo) ? (float) 32 : 16;
            // The same 16 serves as the vertical padding and as the spacing passed to R9.h for the
            // column policy.
            float verticalPadding = 16;
            Modifier columnModifier = androidx.compose.foundation.layout.b.l(scrollModifier, horizontalPadding,
                    verticalPadding);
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
            // The profile section sits in its own replace group, so adding or removing it as
            // profile flips between null and non-null keeps the slots of the later sections in
            // place.
            composer.startReplaceGroup(-2015976964);
            if (this.profile != null) {
                // As with every section title, the text is fetched by resource id through the
                // composer each time this body runs.
                String profileSectionTitle = StringResources.in(R.string.settings_profile_section, composer);
                ImageVector profileIcon = PersonKt.getPerson(Icons.Filled.INSTANCE);
                String profileName = this.profileName;
                MutableState selectedThemeMode = this.selectedThemeMode;
                // The content is passed through ComposableLambdaMemo.remember under its own fixed
                // integer key. Every section uses the same call shape of title, icon, lambda,
                // composer and 384, so sections appear in the order of these calls.
                DX.m(profileSectionTitle, profileIcon,
                        ComposableLambdaMemo.remember(-119846819, new SettingsLambda(4, profileName, selectedThemeMode), composer), composer,
                        384);
            }
            composer.endReplaceGroup();
            String languageSectionTitle = StringResources.in(R.string.settings_language_section, composer);
            // Vector icons are built once and cached in static fields
            ImageVector languageIcon = QS0.n;
            // While the static field is still null, the vector is built and stored; after that,
            // every composition of any instance reuses the stored ImageVector.
            if (languageIcon == null) {
                // The PathBuilder calls follow path conventions: plain methods take absolute
                // coordinates, Relative ones take offsets from the current point, reflective
                // curves mirror the previous control point, and close returns to the subpath
                // start. Each moveTo after a close starts another shape with the same fill.
                ImageVector.Builder builder = ImageVectorBuilder.create("Filled.Language", false);
                int fillType = ImageVectorDefaults.defaultFillType;
                long fillColor = ColorKt.defaultColor;
                SolidColor fill = ColorKt.solidColor(fillColor);
                PathBuilder path = Strings2.startPath(11.99F, 2.0F);
                path.curveTo(6.47F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                path.reflectiveCurveToRelative(4.47F, 10.0F, 9.99F, 10.0F);
                path.curveTo(17.52F, 22.0F, 22.0F, 17.52F, 22.0F, 12.0F);
                path.reflectiveCurveTo(17.52F, 2.0F, 11.99F, 2.0F);
                path.close();
                path.moveTo(18.92F, 8.0F);
                path.horizontalLineToRelative(-2.95F);
                path.curveToRelative(-0.32F, -1.25F, -0.78F, -2.45F, -1.38F, -3.56F);
                path.curveToRelative(1.84F, 0.63F, 3.37F, 1.91F, 4.33F, 3.56F);
                path.close();
                path.moveTo(12.0F, 4.04F);
                path.curveToRelative(0.83F, 1.2F, 1.48F, 2.53F, 1.91F, 3.96F);
                path.horizontalLineToRelative(-3.82F);
                path.curveToRelative(0.43F, -1.43F, 1.08F, -2.76F, 1.91F, -3.96F);
                path.close();
                path.moveTo(4.26F, 14.0F);
                path.curveTo(4.1F, 13.36F, 4.0F, 12.69F, 4.0F, 12.0F);
                path.reflectiveCurveToRelative(0.1F, -1.36F, 0.26F, -2.0F);
                path.horizontalLineToRelative(3.38F);
                path.curveToRelative(-0.08F, 0.66F, -0.14F, 1.32F, -0.14F, 2.0F);
                path.curveToRelative(0.0F, 0.68F, 0.06F, 1.34F, 0.14F, 2.0F);
                path.lineTo(4.26F, 14.0F);
                path.close();
                path.moveTo(5.08F, 16.0F);
                path.horizontalLineToRelative(2.95F);
                path.curveToRelative(0.32F, 1.25F, 0.78F, 2.45F, 1.38F, 3.56F);
                path.curveToRelative(-1.84F, -0.63F, -3.37F, -1.9F, -4.33F, -3.56F);
                path.close();
                path.moveTo(8.03F, 8.0F);
                path.lineTo(5.08F, 8.0F);
                path.curveToRelative(0.96F, -1.66F, 2.49F, -2.93F, 4.33F, -3.56F);
                path.curveTo(8.81F, 5.55F, 8.35F, 6.75F, 8.03F, 8.0F);
                path.close();
                path.moveTo(12.0F, 19.96F);
                path.curveToRelative(-0.83F, -1.2F, -1.48F, -2.53F, -1.91F, -3.96F);
                path.horizontalLineToRelative(3.82F);
                path.curveToRelative(-0.43F, 1.43F, -1.08F, 2.76F, -1.91F, 3.96F);
                path.close();
                path.moveTo(14.34F, 14.0F);
                path.lineTo(9.66F, 14.0F);
                path.curveToRelative(-0.09F, -0.66F, -0.16F, -1.32F, -0.16F, -2.0F);
                path.curveToRelative(0.0F, -0.68F, 0.07F, -1.35F, 0.16F, -2.0F);
                path.horizontalLineToRelative(4.68F);
                path.curveToRelative(0.09F, 0.65F, 0.16F, 1.32F, 0.16F, 2.0F);
                path.curveToRelative(0.0F, 0.68F, -0.07F, 1.34F, -0.16F, 2.0F);
                path.close();
                path.moveTo(14.59F, 19.56F);
                path.curveToRelative(0.6F, -1.11F, 1.06F, -2.31F, 1.38F, -3.56F);
                path.horizontalLineToRelative(2.95F);
                path.curveToRelative(-0.96F, 1.65F, -2.49F, 2.93F, -4.33F, 3.56F);
                path.close();
                path.moveTo(16.36F, 14.0F);
                path.curveToRelative(0.08F, -0.66F, 0.14F, -1.32F, 0.14F, -2.0F);
                path.curveToRelative(0.0F, -0.68F, -0.06F, -1.34F, -0.14F, -2.0F);
                path.horizontalLineToRelative(3.38F);
                path.curveToRelative(0.16F, 0.64F, 0.26F, 1.31F, 0.26F, 2.0F);
                path.reflectiveCurveToRelative(-0.1F, 1.36F, -0.26F, 2.0F);
                path.horizontalLineToRelative(-3.38F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.getNodes(), fill);
                languageIcon = builder.build();
                // Stored in QS0.n; this file assigns it only after finding it null, so the first
                // vector built is the one reused.
                QS0.n = languageIcon;
            }
            MutableState selectedColorName = this.selectedColorName;
            MutableState selectedLanguage = this.selectedLanguage;
            // SettingsLambda is built here through its two-argument constructor, unlike the
            // profile and about sections, which pass a leading number.
            DX.m(languageSectionTitle, languageIcon,
                    ComposableLambdaMemo.remember(240302040, new SettingsLambda(selectedColorName, selectedLanguage), composer), composer,
                    384);
            String appearanceSectionTitle = StringResources.in(R.string.settings_appearance_section, composer);
            // Same lazy build-and-store pattern as the language icon, cached in QS0.c_2 instead.
            ImageVector appearanceIcon = QS0.c_2;
            if (appearanceIcon == null) {
                ImageVector.Builder builder = ImageVectorBuilder.create("Filled.Palette", false);
                int fillType = ImageVectorDefaults.defaultFillType;
                long fillColor = ColorKt.defaultColor;
                SolidColor fill = ColorKt.solidColor(fillColor);
                PathBuilder path = Strings2.startPath(12.0F, 2.0F);
                path.curveTo(6.49F, 2.0F, 2.0F, 6.49F, 2.0F, 12.0F);
                path.reflectiveCurveToRelative(4.49F, 10.0F, 10.0F, 10.0F);
                path.curveToRelative(1.38F, 0.0F, 2.5F, -1.12F, 2.5F, -2.5F);
                path.curveToRelative(0.0F, -0.61F, -0.23F, -1.2F, -0.64F, -1.67F);
                path.curveToRelative(-0.08F, -0.1F, -0.13F, -0.21F, -0.13F, -0.33F);
                path.curveToRelative(0.0F, -0.28F, 0.22F, -0.5F, 0.5F, -0.5F);
                path.horizontalLineTo(16.0F);
                path.curveToRelative(3.31F, 0.0F, 6.0F, -2.69F, 6.0F, -6.0F);
                path.curveTo(22.0F, 6.04F, 17.51F, 2.0F, 12.0F, 2.0F);
                path.close();
                path.moveTo(17.5F, 13.0F);
                path.curveToRelative(-0.83F, 0.0F, -1.5F, -0.67F, -1.5F, -1.5F);
                path.curveToRelative(0.0F, -0.83F, 0.67F, -1.5F, 1.5F, -1.5F);
                path.reflectiveCurveToRelative(1.5F, 0.67F, 1.5F, 1.5F);
                path.curveTo(19.0F, 12.33F, 18.33F, 13.0F, 17.5F, 13.0F);
                path.close();
                path.moveTo(14.5F, 9.0F);
                path.curveTo(13.67F, 9.0F, 13.0F, 8.33F, 13.0F, 7.5F);
                path.curveTo(13.0F, 6.67F, 13.67F, 6.0F, 14.5F, 6.0F);
                path.reflectiveCurveTo(16.0F, 6.67F, 16.0F, 7.5F);
                path.curveTo(16.0F, 8.33F, 15.33F, 9.0F, 14.5F, 9.0F);
                path.close();
                path.moveTo(5.0F, 11.5F);
                path.curveTo(5.0F, 10.67F, 5.67F, 10.0F, 6.5F, 10.0F);
                path.reflectiveCurveTo(8.0F, 10.67F, 8.0F, 11.5F);
                path.curveTo(8.0F, 12.33F, 7.33F, 13.0F, 6.5F, 13.0F);
                path.reflectiveCurveTo(5.0F, 12.33F, 5.0F, 11.5F);
                path.close();
                path.moveTo(11.0F, 7.5F);
                path.curveTo(11.0F, 8.33F, 10.33F, 9.0F, 9.5F, 9.0F);
                path.reflectiveCurveTo(8.0F, 8.33F, 8.0F, 7.5F);
                path.curveTo(8.0F, 6.67F, 8.67F, 6.0F, 9.5F, 6.0F);
                path.reflectiveCurveTo(11.0F, 6.67F, 11.0F, 7.5F);
                path.close();
                // The outline and its four small round shapes are five closed subpaths, sharing
                // one addPath call and one SolidColor.
                ImageVectorBuilder.addPath(builder, path.getNodes(), fill);
                appearanceIcon = builder.build();
                QS0.c_2 = appearanceIcon;
            }
            MutableState swipeActionsEnabled = this.swipeActionsEnabled;
            boolean isDarkTheme = this.isDarkTheme;
            Context context = this.context;
            MutableState wifiTrustedRadiusMeters = this.wifiTrustedRadiusMeters;
            MutableState swipeDeleteThreshold = this.swipeDeleteThreshold;
            // isDarkTheme is a boolean copied during this composition, while the three
            // MutableState objects are passed by reference, so the content reads and writes their
            // current values.
            DX.m(appearanceSectionTitle, appearanceIcon,
                    ComposableLambdaMemo.remember(-1075300351, new AppearanceSectionContent(isDarkTheme, context, swipeActionsEnabled,
                            wifiTrustedRadiusMeters, swipeDeleteThreshold), composer),
                    composer, 384);
            String notificationsSectionTitle = StringResources.in(R.string.settings_notifications_section, composer);
            ImageVector notificationsIcon = NotificationsKt.getNotifications(Icons.Filled.INSTANCE);
            MutableState ttsAutoRead = this.ttsAutoRead;
            MutableState ttsSpeechRate = this.ttsSpeechRate;
            Activity activity = this.activity;
            PermissionManager backgroundPrefs = this.backgroundPrefs;
            ActivityResultLauncher notificationSettings = this.notificationSettings;
            MutableState ttsEnabled = this.ttsEnabled;
            MutableState ttsLanguage = this.ttsLanguage;
            MutableState swipeEditThreshold = this.swipeEditThreshold;
            // The notifications content needs the activity, the PermissionManager, the launcher
            // and the context beside four tts states and swipeEditThreshold; the same context
            // object also goes to several other sections.
            DX.m(notificationsSectionTitle, notificationsIcon,
                    ComposableLambdaMemo.remember(-1829324640, new SettingsComposeLambda(activity, backgroundPrefs, notificationSettings,
                            context, ttsEnabled, ttsAutoRead, ttsSpeechRate, ttsLanguage, swipeEditThreshold),
                            composer),
                    composer, 384);
            String backgroundSectionTitle = StringResources.in(R.string.settings_background_section, composer);
            ImageVector backgroundIcon = QS0.k;
            if (backgroundIcon == null) {
                ImageVector.Builder builder = ImageVectorBuilder.create("Filled.BatteryChargingFull", false);
                int fillType = ImageVectorDefaults.defaultFillType;
                long fillColor = ColorKt.defaultColor;
                SolidColor fill = ColorKt.solidColor(fillColor);
                // Built like the other cached icons, but from a bare PathBuilder with an explicit
                // moveTo; its two closed subpaths share one SolidColor and one addPath call.
                PathBuilder path = new PathBuilder();
                path.moveTo(15.67F, 4.0F);
                path.horizontalLineTo(14.0F);
                path.verticalLineTo(2.0F);
                path.horizontalLineToRelative(-4.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineTo(8.33F);
                path.curveTo(7.6F, 4.0F, 7.0F, 4.6F, 7.0F, 5.33F);
                path.verticalLineToRelative(15.33F);
                path.curveTo(7.0F, 21.4F, 7.6F, 22.0F, 8.33F, 22.0F);
                path.horizontalLineToRelative(7.33F);
                path.curveToRelative(0.74F, 0.0F, 1.34F, -0.6F, 1.34F, -1.33F);
                path.verticalLineTo(5.33F);
                path.curveTo(17.0F, 4.6F, 16.4F, 4.0F, 15.67F, 4.0F);
                path.close();
                path.moveTo(11.0F, 20.0F);
                path.verticalLineToRelative(-5.5F);
                path.horizontalLineTo(9.0F);
                path.lineTo(13.0F, 7.0F);
                path.verticalLineToRelative(5.5F);
                path.horizontalLineToRelative(2.0F);
                path.lineTo(11.0F, 20.0F);
                path.close();
                ImageVectorBuilder.addPath(builder, path.getNodes(), fill);
                backgroundIcon = builder.build();
                // Cached in QS0.k. Each custom settings icon has its own static slot, so building
                // one does not fill the others.
                QS0.k = backgroundIcon;
            }
            MutableState ttsTrigger = this.ttsTrigger;
            MainViewModel settingsRepository = this.settingsRepository;
            MutableState backgroundServiceEnabled = this.backgroundServiceEnabled;
            DX.m(backgroundSectionTitle, backgroundIcon,
                    ComposableLambdaMemo.remember(1711618367, new BackgroundSectionContent(context, settingsRepository,
                            backgroundServiceEnabled, ttsTrigger), composer),
                    composer, 384);
            String privacySectionTitle = StringResources.in(R.string.settings_privacy_section, composer);
            // Icons taken from Icons.Filled come from the library, so only the custom vectors in
            // this method need the static caches.
            ImageVector privacyIcon = ShieldKt.getShield(Icons.Filled.INSTANCE);
            MutableState wifiTrustedNetworksEnabled = this.wifiTrustedNetworksEnabled;
            MutableState hasVibrator = this.hasVibrator;
            MutableState compactNotesListDefault = this.compactNotesListDefault;
            // Trace through the four-argument constructor: state = hasVibrator, settings =
            // compactNotesListDefault, onAction = wifiTrustedNetworksEnabled, mode 2. mode is not
            // -1, so invoke sends this instance to section. The default branch there draws the
            // message-persistence toggle from the Boolean in hasVibrator, plus the clear-data
            // card.
            DX.m(privacySectionTitle, privacyIcon,
                    ComposableLambdaMemo.remember(957594078, new SettingsContent(hasVibrator, compactNotesListDefault,
                            wifiTrustedNetworksEnabled, 2), composer),
                    composer, 384);
            String networkSectionTitle = StringResources.in(R.string.settings_network_section, composer);
            ImageVector networkIcon = CellTowerKt.getCellTower(Icons.Filled.INSTANCE);
            MutableState selectedUpdateRaw = this.selectedUpdateRaw;
            MutableState pendingRestoreUri = this.pendingRestoreUri;
            ColorScheme wifiTrustedNetworks = this.wifiTrustedNetworks;
            MutableState autoBackupLastSuccess = this.autoBackupLastSuccess;
            MutableState securityStore = this.securityStore;
            // NetworkSectionContent takes the ColorScheme field first, then context,
            // selectedUpdateRaw, pendingRestoreUri, autoBackupLastSuccess and securityStore; keep
            // this order in step with its constructor.
            DX.m(networkSectionTitle, networkIcon,
                    ComposableLambdaMemo.remember(203569789, new NetworkSectionContent(wifiTrustedNetworks, context, selectedUpdateRaw,
                            pendingRestoreUri, autoBackupLastSuccess, securityStore), composer),
                    composer, 384);
            // Like the profile block, the security section has a replace group with its own key,
            // so showing or hiding it does not shift the slots of the about section that follows.
            composer.startReplaceGroup(-2015370258);
            String pin = this.pin;
            Function1 fingerprintKey = this.fingerprintKey;
            // The security section is shown only when a lock is configured
            if (pin != null || fingerprintKey != null) {
                String securitySectionTitle = StringResources.in(R.string.settings_security_section, composer);
                ImageVector securityIcon = FingerprintKt.getFingerprint(Icons.Filled.INSTANCE);
                PreferenceStore securityPrefs = this.securityPrefs;
                ServiceHolder securityScope = this.securityScope;
                MutableState autoBackupEnabled = this.autoBackupEnabled;
                MutableState autoBackupAttemptTs = this.autoBackupAttemptTs;
                ValueSupplier securitySessionGuard = this.securitySessionGuard;
                ValueSupplier securitySettings = this.securitySettings;
                MutableState pendingExportJson = this.pendingExportJson;
                MutableState pendingBackupPin = this.pendingBackupPin;
                MutableState autoBackupError = this.autoBackupError;
                MutableState autoBackupErrorHint = this.autoBackupErrorHint;
                MutableState autoBackupRoot = this.autoBackupRoot;
                MutableState autoBackupInterval = this.autoBackupInterval;
                // PeerSettingsSection is constructed only on this branch, from fifteen inputs in a
                // fixed order, so none of them is read when pin and fingerprintKey are both null.
                DX.m(securitySectionTitle, securityIcon,
                        ComposableLambdaMemo.remember(713997126,
                        new PeerSettingsSection(pin, fingerprintKey, securitySessionGuard, context, securitySettings,
                                securityPrefs, securityScope, pendingExportJson, pendingBackupPin, autoBackupError,
                                autoBackupErrorHint, autoBackupEnabled, autoBackupAttemptTs, autoBackupRoot,
                                autoBackupInterval), composer), composer, 384);
            }
            // endReplaceGroup runs whether or not the branch was taken; each start must be matched
            // by one end to keep the composer's groups balanced.
            composer.endReplaceGroup();
            String aboutSectionTitle = StringResources.in(R.string.settings_about_section, composer);
            // The about icon is cached in QS0.about, beside the other settings icons.
            ImageVector aboutIcon = QS0.about;
            if (aboutIcon == null) {
                ImageVector.Builder builder = ImageVectorBuilder.create("Filled.Info", false);
                int fillType = ImageVectorDefaults.defaultFillType;
                long fillColor = ColorKt.defaultColor;
                SolidColor fill = ColorKt.solidColor(fillColor);
                PathBuilder path = Strings2.startPath(12.0F, 2.0F);
                path.curveTo(6.48F, 2.0F, 2.0F, 6.48F, 2.0F, 12.0F);
                path.reflectiveCurveToRelative(4.48F, 10.0F, 10.0F, 10.0F);
                path.reflectiveCurveToRelative(10.0F, -4.48F, 10.0F, -10.0F);
                path.reflectiveCurveTo(17.52F, 2.0F, 12.0F, 2.0F);
                path.close();
                path.moveTo(13.0F, 17.0F);
                path.horizontalLineToRelative(-2.0F);
                path.verticalLineToRelative(-6.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(6.0F);
                path.close();
                path.moveTo(13.0F, 9.0F);
                path.horizontalLineToRelative(-2.0F);
                path.lineTo(11.0F, 7.0F);
                path.horizontalLineToRelative(2.0F);
                path.verticalLineToRelative(2.0F);
                path.close();
                // The info icon is three closed subpaths sharing one SolidColor.
                ImageVectorBuilder.addPath(builder, path.getNodes(), fill);
                aboutIcon = builder.build();
                QS0.about = aboutIcon;
            }
            MutableState aboutState = this.aboutState;
            // Like the profile section, the about content uses SettingsLambda with a leading
            // number, here 6, plus the context and aboutState.
            DX.m(aboutSectionTitle, aboutIcon,
                    ComposableLambdaMemo.remember(-550454500, new SettingsLambda(6, context, aboutState), composer), composer, 384);
            // The two endNode calls close the column, then the box, matching the two
            // startReusableNode calls above; the about section must stay before them to remain a
            // child of the column.
            composer.endNode();
            composer.endNode();
        }
        // Unit is returned on both the skip path and the draw path.
        return Unit.INSTANCE;
    }

    /*
     * From SettingsContent.2.java: one composable body shared by three settings items, chosen by
     * mode: 0 is the proof-of-work block, 1 the forward-to-mesh switch, anything else the
     * message-persistence section. The three Object fields are cast differently per mode, so
     * constructor arguments must match the mode they are used with. The 46-argument constructor sets mode -1, which d draws as the whole
     * settings screen; the item constructors go through it and then set their own mode.
     */
    public int mode;
    /**
     * Mode 0 casts onAction to the ColorScheme whose primary colours the slider, mode 1 to the
     * ColorPair ColorScheme, and the default mode to the MutableState shared by PersistenceToggle
     * and ClearDataAction.
     */
    public Object onAction;
    /**
     * Modes 0 and 1 cast settings to the app ColorScheme; the default mode casts it to a
     * MutableState that only PersistenceToggle receives.
     */
    public Object settings;
    /**
     * Mode 0 casts state to a Context and mode 1 to the MutableState holding a ForwardTarget. The
     * default mode casts it to the Boolean MutableState that sets the persistence toggle and
     * decides whether the clear-data card is shown.
     */
    public Object state;

    /**
     * Fixes mode 1, where settings is read as the AppTheme, onAction as the ColorPair and state as
     * the MutableState holding the forward target.
     */
    public SettingsContent(ColorScheme appTheme, ColorScheme colorPair, MutableState dispatcher) {
        // The screen constructor sets every final field to null or false and mode to -1; the
        // assignments that follow replace mode and fill the three slots.
        this(null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        this.mode = 1;
        this.settings = appTheme;
        this.onAction = colorPair;
        this.state = dispatcher;
    }

    /**
     * Body for the item modes. Each branch null-checks its receiver, casts the composer and the
     * change bits, then either skips or draws, and returns Unit either way.
     */
    private Object section(Object receiver, Object composerArg, Object changedArg) {
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Object settingsRef = this.settings;
        Object actionRef = this.onAction;
        // Compared with rememberedValue below to detect a slot that has never stored anything,
        // which is when each handler object gets created.
        Object tlsPlatformUtil = ComposerConstants.EMPTY;
        Object stateRef = this.state;
        switch (this.mode) {
            case 0:
                // The LazyItemScope receiver is only null-checked; nothing in this branch uses it
                // for layout.
                LazyItemScope item = (LazyItemScope) receiver;
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // Intrinsics.checkNotNullParameter throws a NullPointerException naming $this$item
                // if the receiver is null.
                Intrinsics.checkNotNullParameter(item, "$this$item");
                // Nothing changed and the composer may skip: jump to the group end
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    // Reached when bit value 16 is set and bit 0 is clear, and the composer is
                    // skipping: 16 or 18 may skip, while 17 or 0 always draw.
                    composer.skipToGroupEnd();
                } else {
                    // The title uses the Typography read from LocalColors.CURRENT and a colour
                    // from the ColorScheme in AppColorsFactory.LOCAL_THEME, not from settingsRef
                    // as the tip below does.
                    String title = StringResources.text(R.string.about_pow, composer);
                    TextStyle textStyle = ((Typography) composer.consume(LocalColors.CURRENT)).getLabelLarge();
                    ProvidableCompositionLocal codec = AppColorsFactory.LOCAL_THEME;
                    long titleColor = ColorKt.copyWithAlpha(0.7f, 14, SchemeColors.onSurface((ColorScheme) composer.consume(codec)));
                    Modifier titlePadding = androidx.compose.foundation.layout.b.n(androidx.compose.foundation.layout.b.m(modifierCompanion, 24, 0.0f, 2), 0.0f, 24, 0.0f, 8, 5);
                    TextComposable.text(title, titlePadding, titleColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                    composer.startReplaceGroup(5004770);
                    Context context = (Context) stateRef;
                    boolean changed = composer.changedInstance(context);
                    Object tmp = composer.rememberedValue();
                    // Unlike the click handlers below, this effect is also rebuilt when
                    // composer.changedInstance reports a different Context object, not only when
                    // the slot is empty.
                    if (changed || tmp == tlsPlatformUtil) {
                        tmp = new ContextEffect(context, null);
                        composer.updateRememberedValue(tmp);
                    }
                    composer.endReplaceGroup();
                    Function2 effect = (Function2) tmp;
                    // ByteArrays.launchEffect receives the remembered ContextEffect with Unit as
                    // its key, so the key itself never differs between compositions.
                    ByteArrays.launchEffect(composer, effect, unit);
                    // Both PoWPreferenceManager flows are turned into State here, and everything
                    // below reads their current values through getValue.
                    MutableState powEnabled = (MutableState) LazyItemSource.collectAsStateWithLifecycle(PoWPreferenceManager.enabled, composer);
                    State powDifficulty = LazyItemSource.collectAsStateWithLifecycle(PoWPreferenceManager.difficulty, composer);
                    // This outer column holds the radio row, the tip and, when enabled, the
                    // difficulty block, spaced by R9.h(8).
                    final Arrangement.HorizontalOrVertical createWeightedSpacer = R9.h(8);
                    Modifier m = androidx.compose.foundation.layout.b.m(modifierCompanion, 24, 0.0f, 2);
                    Alignment.Horizontal horizontalBias = Alignments.START_BIAS_2;
                    MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(createWeightedSpacer, horizontalBias, composer, 6);
                    // The row and the difficulty column reuse w and v fetched here, so every node
                    // in this branch goes through the same four setters in the same order.
                    int i5 = composer.getCompoundKeyHash();
                    CompositionLocalMap relayMap = composer.getCurrentCompositionLocalMap();
                    Modifier m2 = Closeables.materialize(composer, m);
                    ComposeUiNode.Companion.getClass();
                    Function0 w = ComposeUiNodeSetters.CONSTRUCTOR;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(w);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, columnPolicy);
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, relayMap);
                    Function2 v = ComposeUiNodeSetters.SET_KEY_HASH;
                    // Integer.valueOf boxes the hash for areEqual; the hash is rewritten only for
                    // a new node or a changed remembered value.
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i5))) {
                        Strings2.updateKeyHash(i5, composer, i5, v);
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MODIFIER, m2);
                    final Arrangement.HorizontalOrVertical createWeightedSpacer2 = R9.h(8);
                    Modifier modifier2 = modifierCompanion;
                    // The row sets the off and on radio buttons side by side, centred through
                    // Alignments.CENTER_BIAS.
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(createWeightedSpacer2, Alignments.CENTER_BIAS, composer, 54);
                    int i6 = composer.getCompoundKeyHash();
                    CompositionLocalMap relayMap2 = composer.getCurrentCompositionLocalMap();
                    Modifier m3 = Closeables.materialize(composer, modifier2);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(w);
                    } else {
                        composer.useNode();
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, rowPolicy);
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, relayMap2);
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i6))) {
                        Strings2.updateKeyHash(i6, composer, i6, v);
                    }
                    LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MODIFIER, m3);
                    // The off button is selected exactly when powEnabled is false and the on
                    // button exactly when it is true, so exactly one of the two is always
                    // selected.
                    boolean z = !((Boolean) powEnabled.getValue()).booleanValue();
                    composer.startReplaceGroup(1849434622);
                    Object tmp2 = composer.rememberedValue();
                    if (tmp2 == tlsPlatformUtil) {
                        // Created only while the slot is empty and reused afterwards; ChoiceClick
                        // is built with 0 here and with 1 for the on button.
                        tmp2 = new ChoiceClick(0);
                        composer.updateRememberedValue(tmp2);
                    }
                    ValueSupplier valueSupplier = (ValueSupplier) tmp2;
                    composer.endReplaceGroup();
                    // The off label is the fixed lambda ScreenLambda.ABOUT_POWER_OFF_TEXT, while
                    // the on label below is built from actionRef and powEnabled.
                    SettingsRadioButton.b(z, valueSupplier, ComposableLambdaMemo.remember(752308466, ScreenLambda.ABOUT_POWER_OFF_TEXT, composer), null, true, null, null, null, null, null, null, null, composer, 432, 0);
                    boolean booleanValue = ((Boolean) powEnabled.getValue()).booleanValue();
                    composer.startReplaceGroup(1849434622);
                    Object tmp3 = composer.rememberedValue();
                    if (tmp3 == tlsPlatformUtil) {
                        tmp3 = new ChoiceClick(1);
                        composer.updateRememberedValue(tmp3);
                    }
                    composer.endReplaceGroup();
                    SettingsRadioButton.b(booleanValue, (ValueSupplier) tmp3, ComposableLambdaMemo.remember(2350761, new SettingsContentLambda((ColorScheme) actionRef, powEnabled, 0), composer), null, true, null, null, null, null, null, null, null, composer, 432, 0);
                    // Closes the row; the tip and the difficulty block that follow are children of
                    // the outer column.
                    composer.endNode();
                    String tip = StringResources.text(R.string.about_pow_tip, composer);
                    long p = DpValue.sp(10);
                    FontFamily textWeight = GenericFontFamily.monospace;
                    ColorScheme appTheme = (ColorScheme) settingsRef;
                    // The tip is 10 sp monospace, coloured from onSurface of settingsRef's
                    // ColorScheme with alpha argument 0.6.
                    TextComposable.text(tip, null, ColorKt.copyWithAlpha(0.6f, 14, SchemeColors.onSurface(appTheme)), p, null, null, textWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130994);
                    // The difficulty block has its own replace group, so toggling powEnabled adds
                    // or removes it without shifting what follows.
                    composer.startReplaceGroup(641163474);
                    if (((Boolean) powEnabled.getValue()).booleanValue()) {
                        Modifier fullWidth = androidx.compose.foundation.layout.d.d(modifier2, 1.0f);
                        Arrangement.HorizontalOrVertical createWeightedSpacer3 = R9.h(8);
                        MeasurePolicy columnPolicy2 = ColumnLayout.columnMeasurePolicy(createWeightedSpacer3, horizontalBias, composer, 6);
                        int i7 = composer.getCompoundKeyHash();
                        CompositionLocalMap relayMap3 = composer.getCurrentCompositionLocalMap();
                        Modifier m4 = Closeables.materialize(composer, fullWidth);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(w);
                        } else {
                            composer.useNode();
                        }
                        LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MEASURE_POLICY, columnPolicy2);
                        LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_LOCAL_MAP, relayMap3);
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), Integer.valueOf(i7))) {
                            Strings2.updateKeyHash(i7, composer, i7, v);
                        }
                        LittleEndianReader.set(composer, ComposeUiNodeSetters.SET_MODIFIER, m4);
                        // Read twice: difficulty is the boxed format argument, and intValue2
                        // drives the time estimate.
                        Integer difficulty = ((Number) powDifficulty.getValue()).intValue();
                        int intValue2 = ((Number) powDifficulty.getValue()).intValue();
                        composer.startReplaceGroup(-750071945);
                        // Resources come from LocalContext, not from the Context held in stateRef.
                        Resources resources = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getResources();
                        SecureRandom secureRandom = ProofOfWork.random;
                        // Rough time estimate in seconds for the chosen difficulty
                        long j2 = (intValue2 <= 0 ? 1L : 1L << intValue2) / 100000;
                        String str;
                        // Worked values of the estimate, which integer-divides 2^difficulty by
                        // 100000: difficulty 16 gives 65536 / 100000 = 0, the under-a-second
                        // string; 20 gives 10, the seconds plural; 24 gives 167, shown as 2
                        // minutes 47 seconds; 32, the slider's top, gives 42949, shown as 11 hours
                        // 55 minutes. Zero or negative difficulty gives 1 / 100000 = 0.
                        if (j2 < 1) {
                            String string = resources.getString(R.string.pow_time_under_second);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            str = string;
                        } else if (j2 < 60) {
                            // The plural form is chosen by the same count that is formatted, 1 to
                            // 59 here.
                            String quantityString = resources.getQuantityString(R.plurals.pow_time_seconds, (int) j2, Integer.valueOf((int) j2));
                            Intrinsics.checkNotNullExpressionValue(quantityString, "getQuantityString(...)");
                            str = quantityString;
                        } else if (j2 < 3600) {
                            String string2 = resources.getString(R.string.pow_time_minutes_seconds, Long.valueOf(j2 / 60), Long.valueOf(j2 % 60));
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            str = string2;
                        } else if (j2 < 86400) {
                            String string3 = resources.getString(R.string.pow_time_hours_minutes, Long.valueOf(j2 / 3600), Long.valueOf((j2 % 3600) / 60));
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            str = string3;
                        } else {
                            // Days and leftover hours, reached only when 2^difficulty / 100000 is
                            // at least 86400; that needs difficulty 34 or more, beyond the
                            // slider's 0 to 32.
                            String string4 = resources.getString(R.string.pow_time_days_hours, Long.valueOf(j2 / 86400), Long.valueOf((j2 % 86400) / 3600));
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                            str = string4;
                        }
                        // Closes the estimate's group; each of the five branches assigns str
                        // before this point.
                        composer.endReplaceGroup();
                        // The difficulty line formats the boxed difficulty and the chosen time
                        // string into R.string.about_pow_difficulty, at 11 sp monospace.
                        TextComposable.text(StringResources.formatted(R.string.about_pow_difficulty, new Object[]{difficulty, str}, composer), null, 0L, DpValue.sp(11), null, null, textWeight, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130998);
                        // The slider works in floats, so the Int difficulty is widened here;
                        // changes go to the IndexedFunction1(0) handler remembered below.
                        float v3 = ((Number) powDifficulty.getValue()).intValue();
                        composer.startReplaceGroup(1849434622);
                        Object tmp4 = composer.rememberedValue();
                        if (tmp4 == tlsPlatformUtil) {
                            tmp4 = new IndexedFunction1(0);
                            composer.updateRememberedValue(tmp4);
                        }
                        Function1 onChange = (Function1) tmp4;
                        composer.endReplaceGroup();
                        // The slider spans 0 to 32, the same bounds the time-estimate examples
                        // above cover.
                        ClosedFloatingPointRange layout = RangesKt.rangeTo(0.0f, 32.0f);
                        SliderPalettes sliderPalettes = SliderPalettes.INSTANCE;
                        // Only the thumb and active track take the accent colour. Every other slot
                        // uses Color.Unspecified (16) unless that is the unspecified value.
                        long j3 = SchemeColors.primary((ColorScheme) actionRef);
                        // Trace: if actionRef's primary is a real colour, j5 and j6 take it and j7
                        // to j14 take e's entries; if the primary is also 16, all ten come from e.
                        long j4 = 16L;
                        // e is the slider palette derived from the LOCAL_THEME ColorScheme, and it
                        // is the fallback source for every slot left at 16.
                        SliderPalette e = SliderPalettes.fromTheme((ColorScheme) composer.consume(codec));
                        // 16L is the unspecified colour; such entries fall back to the theme palette
                        long j5 = j3 != 16 ? j3 : e.thumb;
                        long j6 = j3 == 16 ? e.activeTrack : j3;
                        long j7 = j4 != 16 ? j4 : e.activeTick;
                        long j8 = j4 != 16 ? j4 : e.inactiveTrack;
                        long j9 = j4 != 16 ? j4 : e.inactiveTick;
                        long j10 = j4 != 16 ? j4 : e.disabledThumb;
                        long j11 = j4 != 16 ? j4 : e.disabledActiveTrack;
                        long j12 = j4 != 16 ? j4 : e.disabledActiveTick;
                        long j13 = j4 != 16 ? j4 : e.disabledInactiveTrack;
                        long j14 = j4 == 16 ? e.disabledInactiveTick : j4;
                        SliderView.slider(v3, onChange, null, true, layout, 31, null, new SliderPalette(j5, j6, j7, j8, j9, j10, j11, j12, j13, j14), null, composer, 196656);
                        Modifier d2 = androidx.compose.foundation.layout.d.d(modifier2, 1.0f);
                        long c3 = ColorKt.copyWithAlpha(0.25f, 14, SchemeColors.surfaceVariant(appTheme));
                        // The details surface is full width, shaped by ShapeDefaults.rounded(8)
                        // and coloured from surfaceVariant of settingsRef's scheme with alpha
                        // argument 0.25; its content is DifficultyDetails with appTheme and the
                        // difficulty State.
                        LicenseSurfaces.surface(d2, ShapeDefaults.rounded(8), c3, 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaMemo.remember(-885664313, new DifficultyDetails(0, appTheme, powDifficulty), composer), composer, 12582918, 120);
                        // Closes the inner difficulty column, matching the startReusableNode
                        // inside the if.
                        composer.endNode();
                    }
                    composer.endReplaceGroup();
                    // Closes the outer column opened before the radio row.
                    composer.endNode();
                }
                return unit;
            case 1:
                // Mode 1: settingsRef is the AppTheme, actionRef the ColorPair and stateRef the
                // MutableState holding the forward target.
                LazyItemScope item2 = (LazyItemScope) receiver;
                Composer composer2 = (Composer) composerArg;
                int intValue3 = ((Number) changedArg).intValue();
                Intrinsics.checkNotNullParameter(item2, "$this$item");
                if ((intValue3 & 17) == 16 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    ImageVector cachedIcon = AppUtils.cellTowerIcon;
                    // Build the icon once and cache it
                    if (cachedIcon == null) {
                        // Paths are added and drawn in order, and all use a solid brush in the
                        // same default colour.
                        ImageVector.Builder imageVectorBuilder = ImageVectorBuilder.create("Filled.CellTower", false);
                        // Five subpaths, each added with its own SolidColor of the same default
                        // colour: four as explicit PathNode lists and the last through a
                        // PathBuilder.
                        int fillRule = ImageVectorDefaults.defaultFillType;
                        long black;
                        SolidColor brush = ColorKt.solidColor(black = ColorKt.defaultColor);
                        // 32 is only an initial ArrayList capacity; each list here holds eight
                        // nodes.
                        ArrayList arrayList = new ArrayList(32);
                        // The PathNode types mirror the PathBuilder calls: Relative nodes are
                        // offsets from the current point, ReflectiveCurveTo mirrors the previous
                        // control point, and Close ends the subpath.
                        arrayList.add(new PathNode.MoveTo(7.3f, 14.7f));
                        arrayList.add(new PathNode.RelativeLineTo(1.2f, -1.2f));
                        arrayList.add(new PathNode.RelativeCurveTo(-1.0f, -1.0f, -1.5f, -2.3f, -1.5f, -3.5f));
                        arrayList.add(new PathNode.RelativeCurveTo(0.0f, -1.3f, 0.5f, -2.6f, 1.5f, -3.5f));
                        arrayList.add(new PathNode.LineTo(7.3f, 5.3f));
                        arrayList.add(new PathNode.RelativeCurveTo(-1.3f, 1.3f, -2.0f, 3.0f, -2.0f, 4.7f));
                        arrayList.add(new PathNode.ReflectiveCurveTo(6.0f, 13.4f, 7.3f, 14.7f));
                        arrayList.add(PathNode.Close.INSTANCE);
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, brush);
                        SolidColor brush2 = ColorKt.solidColor(black);
                        ArrayList arrayList2 = new ArrayList(32);
                        arrayList2.add(new PathNode.MoveTo(19.1f, 2.9f));
                        arrayList2.add(new PathNode.RelativeLineTo(-1.2f, 1.2f));
                        arrayList2.add(new PathNode.RelativeCurveTo(1.6f, 1.6f, 2.4f, 3.8f, 2.4f, 5.9f));
                        arrayList2.add(new PathNode.RelativeCurveTo(0.0f, 2.1f, -0.8f, 4.3f, -2.4f, 5.9f));
                        arrayList2.add(new PathNode.RelativeLineTo(1.2f, 1.2f));
                        arrayList2.add(new PathNode.RelativeCurveTo(2.0f, -2.0f, 2.9f, -4.5f, 2.9f, -7.1f));
                        arrayList2.add(new PathNode.CurveTo(22.0f, 7.4f, 21.0f, 4.9f, 19.1f, 2.9f));
                        arrayList2.add(PathNode.Close.INSTANCE);
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList2, brush2);
                        SolidColor brush3 = ColorKt.solidColor(black);
                        ArrayList arrayList3 = new ArrayList(32);
                        arrayList3.add(new PathNode.MoveTo(6.1f, 4.1f));
                        arrayList3.add(new PathNode.LineTo(4.9f, 2.9f));
                        arrayList3.add(new PathNode.CurveTo(3.0f, 4.9f, 2.0f, 7.4f, 2.0f, 10.0f));
                        arrayList3.add(new PathNode.RelativeCurveTo(0.0f, 2.6f, 1.0f, 5.1f, 2.9f, 7.1f));
                        arrayList3.add(new PathNode.RelativeLineTo(1.2f, -1.2f));
                        arrayList3.add(new PathNode.RelativeCurveTo(-1.6f, -1.6f, -2.4f, -3.8f, -2.4f, -5.9f));
                        arrayList3.add(new PathNode.CurveTo(3.7f, 7.9f, 4.5f, 5.7f, 6.1f, 4.1f));
                        arrayList3.add(PathNode.Close.INSTANCE);
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList3, brush3);
                        SolidColor brush4 = ColorKt.solidColor(black);
                        ArrayList arrayList4 = new ArrayList(32);
                        arrayList4.add(new PathNode.MoveTo(16.7f, 14.7f));
                        arrayList4.add(new PathNode.RelativeCurveTo(1.3f, -1.3f, 2.0f, -3.0f, 2.0f, -4.7f));
                        arrayList4.add(new PathNode.RelativeCurveTo(-0.1f, -1.7f, -0.7f, -3.4f, -2.0f, -4.7f));
                        arrayList4.add(new PathNode.RelativeLineTo(-1.2f, 1.2f));
                        arrayList4.add(new PathNode.RelativeCurveTo(1.0f, 1.0f, 1.5f, 2.3f, 1.5f, 3.5f));
                        arrayList4.add(new PathNode.RelativeCurveTo(0.0f, 1.3f, -0.5f, 2.6f, -1.5f, 3.5f));
                        arrayList4.add(new PathNode.LineTo(16.7f, 14.7f));
                        arrayList4.add(PathNode.Close.INSTANCE);
                        ImageVectorBuilder.addPath(imageVectorBuilder, arrayList4, brush4);
                        SolidColor brush5 = ColorKt.solidColor(black);
                        // The fifth subpath is built with a PathBuilder, and its two closed shapes
                        // go in through getNodes, as in the screen icons.
                        PathBuilder path = Strings2.startPath(14.5f, 10.0f);
                        path.curveToRelative(0.0f, -1.38f, -1.12f, -2.5f, -2.5f, -2.5f);
                        path.reflectiveCurveTo(9.5f, 8.62f, 9.5f, 10.0f);
                        path.curveToRelative(0.0f, 0.76f, 0.34f, 1.42f, 0.87f, 1.88f);
                        path.lineTo(7.0f, 22.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.lineToRelative(0.67f, -2.0f);
                        path.horizontalLineToRelative(4.67f);
                        path.lineTo(15.0f, 22.0f);
                        path.horizontalLineToRelative(2.0f);
                        path.lineToRelative(-3.37f, -10.12f);
                        path.curveTo(14.16f, 11.42f, 14.5f, 10.76f, 14.5f, 10.0f);
                        path.close();
                        path.moveTo(10.33f, 18.0f);
                        path.lineTo(12.0f, 13.0f);
                        path.lineToRelative(1.67f, 5.0f);
                        path.horizontalLineTo(10.33f);
                        path.close();
                        ImageVectorBuilder.addPath(imageVectorBuilder, path.getNodes(), brush5);
                        // Cached in AppUtils.cellTowerIcon, not in the QS0 fields the screen icons
                        // use.
                        cachedIcon = AppUtils.cellTowerIcon = imageVectorBuilder.build();
                    }
                    String forwardTitle = StringResources.text(R.string.forward_to_mesh, composer2);
                    String forwardDesc = StringResources.text(R.string.forward_to_mesh_desc, composer2);
                    MutableState forwardState = (MutableState) stateRef;
                    // On only when the stored ForwardTarget equals MeshTarget.INSTANCE; any other
                    // value, including null, shows the switch off.
                    boolean forwardSelected = Intrinsics.areEqual((ForwardTarget) forwardState.getValue(), MeshTarget.INSTANCE);
                    composer2.startReplaceGroup(5004770);
                    Object tmp5 = composer2.rememberedValue();
                    if (tmp5 == tlsPlatformUtil) {
                        // StateUpdateAction wraps forwardState with 10 and is created only while
                        // the slot is empty, so it keeps the MutableState seen on first
                        // composition.
                        tmp5 = new StateUpdateAction(forwardState, 10);
                        composer2.updateRememberedValue(tmp5);
                    }
                    ValueSupplier onClick = (ValueSupplier) tmp5;
                    composer2.endReplaceGroup();
                    // The colours come from settingsRef and actionRef as two ColorSchemes, and the
                    // icon is the cached one built above.
                    ByteArrays.switchItem(cachedIcon, forwardTitle, forwardDesc, forwardSelected, onClick, (ColorScheme) settingsRef, (ColorScheme) actionRef, 0L, composer2, 24576, 128);
                }
                return unit;
            default:
                ColumnScope sectionScope = (ColumnScope) receiver;
                Composer composer3 = (Composer) composerArg;
                int intValue4 = ((Number) changedArg).intValue();
                // Here the receiver is the ColumnScope of a settings section, hence the
                // $this$SettingsSection name in the null check.
                Intrinsics.checkNotNullParameter(sectionScope, "$this$SettingsSection");
                if ((intValue4 & 17) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    String persistenceTitle = StringResources.text(R.string.settings_message_persistence, composer3);
                    String persistenceDesc = StringResources.text(R.string.settings_message_persistence_desc, composer3);
                    // The same Boolean state sets the toggle's checked value and, below, whether
                    // the clear-data card is shown.
                    State persistenceState = (MutableState) stateRef;
                    boolean booleanValue2 = ((Boolean) persistenceState.getValue()).booleanValue();
                    composer3.startReplaceGroup(-1633490746);
                    Object tmp6 = composer3.rememberedValue();
                    MutableState actions = (MutableState) actionRef;
                    if (tmp6 == tlsPlatformUtil) {
                        // PersistenceToggle gets the settingsRef state and the shared actions
                        // state and is kept across compositions; it is handed to ToggleRow as the
                        // Function1 for changes.
                        tmp6 = new PersistenceToggle((MutableState) settingsRef, actions, 4);
                        composer3.updateRememberedValue(tmp6);
                    }
                    composer3.endReplaceGroup();
                    WindowUtils.ToggleRow(persistenceTitle, persistenceDesc, booleanValue2, (Function1) tmp6, false, composer3, 3072, 16);
                    // The divider colour is outline of the LOCAL_THEME ColorScheme with alpha
                    // argument 0.2, read from the composer rather than from the slots.
                    Modifier m5 = androidx.compose.foundation.layout.b.m(Modifier.Companion, 0.0f, 8, 1);
                    ProvidableCompositionLocal codec2 = AppColorsFactory.LOCAL_THEME;
                    Closeables.divider(m5, 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.outline((ColorScheme) composer3.consume(codec2))), composer3, 6);
                    composer3.startReplaceGroup(1124937308);
                    // When persistence is off, the card and its second divider are left out,
                    // leaving one divider between the toggle and the privacy hint.
                    if (((Boolean) persistenceState.getValue()).booleanValue()) {
                        String clearTitle = StringResources.text(R.string.settings_clear_all_data, composer3);
                        String clearDesc = StringResources.text(R.string.settings_clear_all_data_desc, composer3);
                        composer3.startReplaceGroup(5004770);
                        Object tmp7 = composer3.rememberedValue();
                        if (tmp7 == tlsPlatformUtil) {
                            // ClearDataAction shares the actions state with PersistenceToggle and
                            // is built only while its slot is empty.
                            tmp7 = new ClearDataAction(actions, 10);
                            composer3.updateRememberedValue(tmp7);
                        }
                        composer3.endReplaceGroup();
                        // WarningCard takes the composer and the remembered ClearDataAction before
                        // the title and description, an argument order unlike ToggleRow's.
                        WindowUtils.WarningCard(3456, composer3, (ValueSupplier) tmp7, clearTitle, clearDesc, true);
                        Closeables.divider(androidx.compose.foundation.layout.b.m(Modifier.Companion, 0.0f, 8, 1), 0.0f, ColorKt.copyWithAlpha(0.2f, 14, SchemeColors.outline((ColorScheme) composer3.consume(codec2))), composer3, 6);
                    }
                    composer3.endReplaceGroup();
                    // The privacy hint is drawn in every case, after the optional card.
                    WindowUtils.HintText(StringResources.text(R.string.settings_privacy_info_title, composer3), StringResources.text(R.string.settings_privacy_info_desc, composer3), composer3, 0);
                }
                return unit;
        }
    }

    /**
     * General item constructor; its order is state, settings, onAction, unlike the three-argument
     * constructor's theme, pair, state. Passing -1 as mode would send invoke into the screen body
     * with every screen field null.
     */
    public SettingsContent(Object state, Object settings, Object onAction, int mode) {
        this(null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        // Overwrites the -1 set by the chained call; from here on, invoke routes this instance to
        // section.
        this.mode = mode;
        this.state = state;
        this.settings = settings;
        this.onAction = onAction;
    }
}
