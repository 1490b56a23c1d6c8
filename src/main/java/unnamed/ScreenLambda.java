/*
 * Supplies thirty stateless composable content slots as shared ScreenLambda constants, each with
 * an id that selects what invoke draws. Most slots draw a single Text from a string resource. The
 * others draw icons, an empty Box, a drag handle and a gradient bar. Every branch runs the same
 * test: it skips to the group end only when the changed bits equal 2 and the composer is skipping,
 * otherwise it emits its content, and it returns Unit either way. Two vector icons are built on
 * first draw into static fields and reused afterwards.
 */
package unnamed;

import com.torrara.noghteha.R;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Typography;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

/**
 * The only field is the final id, so each constant can be shared freely and invoked any number of
 * times.
 */
public final class ScreenLambda implements Function2 {
    /**
     * The constants cover ids 0 to 29 once each. Id 29 has no case of its own and reaches invoke's
     * default branch, as would any unlisted id.
     */
    public static final ScreenLambda ABOUT_DARK_TEXT = new ScreenLambda(0);
    public static final ScreenLambda ABOUT_LIGHT_TEXT = new ScreenLambda(1);
    public static final ScreenLambda PASSWORD_LABEL = new ScreenLambda(2);
    public static final ScreenLambda ABOUT_SYSTEM_TEXT = new ScreenLambda(3);
    public static final ScreenLambda SPACER = new ScreenLambda(4);
    public static final ScreenLambda ABOUT_POWER_OFF_TEXT = new ScreenLambda(5);
    public static final ScreenLambda PANIC_MODE_WARNING_TEXT = new ScreenLambda(6);
    public static final ScreenLambda CONNECTION_SLOW_TITLE = new ScreenLambda(7);
    public static final ScreenLambda CONNECTION_SLOW_DIRECT_WARNING = new ScreenLambda(8);
    public static final ScreenLambda SAVE_EXTERNAL_WARNING_MESSAGE = new ScreenLambda(9);
    public static final ScreenLambda SAVE_EXTERNAL_WARNING_TITLE = new ScreenLambda(10);
    public static final ScreenLambda PICK_FILE_ICON = new ScreenLambda(11);
    public static final ScreenLambda DRAG_HANDLE = new ScreenLambda(12);
    /**
     * This constant and SAVE_EXTERNAL_WARNING_MESSAGE (id 9) render the same text. Likewise, the
     * two SAVE_EXTERNAL_WARNING_TITLE constants (ids 10 and 14) match each other.
     */
    public static final ScreenLambda SAVE_EXTERNAL_WARNING_MESSAGE_2 = new ScreenLambda(13);
    public static final ScreenLambda SAVE_EXTERNAL_WARNING_TITLE_2 = new ScreenLambda(14);
    public static final ScreenLambda PAN_ZOOM_INSTRUCTION = new ScreenLambda(15);
    public static final ScreenLambda CHANNEL_NAME_HINT = new ScreenLambda(16);
    public static final ScreenLambda CHANNEL_HASH_PREFIX = new ScreenLambda(17);
    public static final ScreenLambda CHANNEL_PASSWORD_OPTIONAL = new ScreenLambda(18);
    public static final ScreenLambda LEAVE_CHANNEL_CONFIRM_MESSAGE = new ScreenLambda(19);
    public static final ScreenLambda BACK_ICON = new ScreenLambda(20);
    public static final ScreenLambda LICENSES_TITLE = new ScreenLambda(21);
    public static final ScreenLambda LICENSE_TEXT = new ScreenLambda(22);
    public static final ScreenLambda OPEN_MAP_ICON = new ScreenLambda(23);
    public static final ScreenLambda REMOVE_BOOKMARK_ICON = new ScreenLambda(24);
    public static final ScreenLambda SHIMMER_BAR = new ScreenLambda(25);
    public static final ScreenLambda SAVED_HISTORY_RESET_TITLE = new ScreenLambda(26);
    public static final ScreenLambda SAVED_HISTORY_RESET_MESSAGE = new ScreenLambda(27);
    public static final ScreenLambda DELETE_ICON = new ScreenLambda(28);
    public static final ScreenLambda NICKNAME_DIALOG_TITLE = new ScreenLambda(29);

    /**
     * Read only by invoke's switch. Values 0 to 28 have their own case.
     */
    public final int id;

    public ScreenLambda(int id) {
        this.id = id;
    }

    /**
     * p1 must be a Composer and p2 a Number holding the changed bits, of which only the low two
     * are read. The casts are unchecked, so other types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Base modifier shared by the branches that build size or padding modifiers.
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) p1;

        switch (this.id) {
            case 0:
                // Skip test used by every branch. For example, p2 = 2 with the composer skipping
                // goes to skipToGroupEnd. p2 = 3 (3 & 3 = 3) draws whatever the skipping state,
                // and so does p2 = 6 (6 & 3 = 2) when skipping is off.
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Monospace text of about_dark in the default style. 131006 is the trailing
                    // value used by every call here that supplies only the font family.
                    TextComposable.text(StringResources.stringResource(R.string.about_dark, composer), null, 0L, 0L, null, null,
                            FontFamily.Companion.getMonospace(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131006);
                } else {
                    // The skip path must call this so the composer moves past the group it did not
                    // re-emit. Returning without it would leave the group's position out of step.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Same shape as case 0, with the about_light string.
                    TextComposable.text(StringResources.stringResource(R.string.about_light, composer), null, 0L, 0L, null, null,
                            FontFamily.Companion.getMonospace(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131006);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 2:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Style is labelMedium from the Typography that LocalColors provides, despite
                    // that local's name. Calls supplying only a style pass 65534.
                    TextComposable.text(StringResources.stringResource(R.string.pwd_label, composer), null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((Typography) composer.consume(LocalColors.current)).getLabelMedium(), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 3:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Monospace about_system text, matching cases 0, 1 and 5.
                    TextComposable.text(StringResources.stringResource(R.string.about_system, composer), null, 0L, 0L, null, null,
                            FontFamily.Companion.getMonospace(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131006);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 4:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // An empty Box whose only input is a modifier built from the companion and 8.
                    // It has no children.
                    BoxKt.Box(androidx.compose.foundation.layout.d.k(modifierCompanion, 8), composer, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 5:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Monospace about_pow_off text, the last of the four monospace about lines.
                    TextComposable.text(StringResources.stringResource(R.string.about_pow_off, composer), null, 0L, 0L, null, null,
                            FontFamily.Companion.getMonospace(), 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131006);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 6:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Panic-mode warning body in the default style. 131070 is the trailing value
                    // for every call here that passes nothing beyond the string.
                    TextComposable.text(StringResources.stringResource(R.string.settings_panic_mode_warning_desc, composer), null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 7:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Title line in titleMedium, the same style the default branch uses.
                    TextComposable.text(StringResources.stringResource(R.string.connection_slow_title, composer), null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((Typography) composer.consume(LocalColors.current)).getTitleMedium(), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 8:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Direct-connection warning in labelMedium.
                    TextComposable.text(StringResources.stringResource(R.string.connection_slow_direct_warning, composer), null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((Typography) composer.consume(LocalColors.current)).getLabelMedium(), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 9:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Renders exactly what case 13 renders.
                    TextComposable.text(StringResources.stringResource(R.string.save_external_warning_message, composer), null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 10:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Renders exactly what case 14 renders.
                    TextComposable.text(StringResources.stringResource(R.string.save_external_warning_title, composer), null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 11:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The icon is built once and cached for later compositions
                    ImageVector attachmentIcon = AttachmentComposables.attachmentIcon;
                    // The static field is checked on every draw. Only a null value triggers the
                    // path building below, so later draws reuse the stored vector.
                    if (attachmentIcon == null) {
                        ImageVector.Builder builder = ImageVectorBuilder.create("Filled.Attachment", false);
                        int defaultColor = ImageVectorDefaults.defaultFillType;
                        SolidColor solidColor = ColorKt.solidColor(ColorKt.defaultColor);
                        // The outline is a single closed path of absolute and relative curves and
                        // lines. It is added with a solid fill taken from ColorKt.defaultColor.
                        PathBuilder pathBuilder = PathBuilders.startAt(2.0f, 12.5f);
                        pathBuilder.curveTo(2.0f, 9.46f, 4.46f, 7.0f, 7.5f, 7.0f);
                        pathBuilder.horizontalLineTo(18.0f);
                        pathBuilder.curveToRelative(2.21f, 0.0f, 4.0f, 1.79f, 4.0f, 4.0f);
                        pathBuilder.reflectiveCurveToRelative(-1.79f, 4.0f, -4.0f, 4.0f);
                        pathBuilder.horizontalLineTo(9.5f);
                        pathBuilder.curveTo(8.12f, 15.0f, 7.0f, 13.88f, 7.0f, 12.5f);
                        pathBuilder.reflectiveCurveTo(8.12f, 10.0f, 9.5f, 10.0f);
                        pathBuilder.horizontalLineTo(17.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineTo(9.41f);
                        pathBuilder.curveToRelative(-0.55f, 0.0f, -0.55f, 1.0f, 0.0f, 1.0f);
                        pathBuilder.horizontalLineTo(18.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.horizontalLineTo(7.5f);
                        pathBuilder.curveTo(5.57f, 9.0f, 4.0f, 10.57f, 4.0f, 12.5f);
                        pathBuilder.reflectiveCurveTo(5.57f, 16.0f, 7.5f, 16.0f);
                        pathBuilder.horizontalLineTo(17.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineTo(7.5f);
                        pathBuilder.curveTo(4.46f, 18.0f, 2.0f, 15.54f, 2.0f, 12.5f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(builder, pathBuilder.getNodes(), solidColor);
                        attachmentIcon = builder.build();
                        AttachmentComposables.attachmentIcon = attachmentIcon;
                    }
                    // The accessibility description comes from cd_pick_file.
                    String description = StringResources.stringResource(R.string.cd_pick_file, composer);
                    long tint = SchemeColors.primary((ColorScheme) composer.consume(AppColorsFactory.current));
                    // Tinted with the scheme's primary color read through AppColorsFactory. The
                    // icon is turned 90 degrees by IconModifiers.rotate, applied over a modifier
                    // built from the companion and 24.
                    IconComposables.icon(attachmentIcon, description,
                            IconModifiers.rotate(androidx.compose.foundation.layout.d.k(modifierCompanion, 24), 90.0f), tint,
                            composer, 0x180, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 12:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Every styling argument is left null or zero, so the drag handle's own
                    // defaults apply.
                    SheetDragHandle.dragHandle(null, 0.0f, 0.0f, null, 0L, composer, 196608);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 13:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Duplicate of case 9.
                    TextComposable.text(StringResources.stringResource(R.string.save_external_warning_message, composer), null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 14:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Duplicate of case 10.
                    TextComposable.text(StringResources.stringResource(R.string.save_external_warning_title, composer), null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 15:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    String instruction = StringResources.stringResource(R.string.pan_zoom_instruction, composer);
                    // 12 converted by DpValue.textUnit is passed in the size slot. The variable
                    // named weight holds the monospace FontFamily.
                    long fontSize = DpValue.textUnit(12);
                    FontFamily weight = FontFamily.Companion.getMonospace();
                    long color = SchemeColors.onSurfaceVariant((ColorScheme) composer.consume(AppColorsFactory.current));
                    // Drawn in onSurfaceVariant with TextAlignment.of(3) and padding built from 14
                    // and 10. Because this call supplies more arguments, its trailing values 3120
                    // and 130480 differ from the plain calls.
                    TextComposable.text(instruction, androidx.compose.foundation.layout.b.l(modifierCompanion, 14, 10), color,
                            fontSize, null, null, weight, 0L, null, TextAlignment.of(3), 0L, 0, false, 0, 0, null, null,
                            composer, 3120, 0, 130480);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 16:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Channel name hint in labelMedium.
                    TextComposable.text(StringResources.stringResource(R.string.channel_name_hint, composer), null, 0L, 0L, null, null,
                            null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((Typography) composer.consume(LocalColors.current)).getLabelMedium(), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 17:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // A literal "#" rather than a resource string. Its style is labelMedium copied
                    // with the monospace family.
                    TextComposable.text("#", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            TextStyleCopies.copy(((Typography) composer.consume(LocalColors.current)).getLabelMedium(), 0L, 0L, null,
                                    FontFamily.Companion.getMonospace(), 0L, null, 0L, null, null, 16777183),
                            composer, 6, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 18:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Optional-password label in labelMedium, matching the hint in case 16.
                    TextComposable.text(StringResources.stringResource(R.string.channel_password_optional, composer), null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((Typography) composer.consume(LocalColors.current)).getLabelMedium(), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 19:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Leave-channel confirmation in the default style.
                    TextComposable.text(StringResources.stringResource(R.string.leave_channel_confirm_message, composer), null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 20:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The auto-mirrored back arrow flips in right-to-left layouts. It is labelled
                    // with the back string and keeps the default tint.
                    IconComposables.icon(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources.stringResource(R.string.back, composer), null,
                            0L, composer, 0, 12);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 21:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Licenses heading in headlineSmall, the largest style used in this switch.
                    TextComposable.text(StringResources.stringResource(R.string.about_licenses_title, composer), null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((Typography) composer.consume(LocalColors.current)).getHeadlineSmall(), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 22:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    String licenseText = StringResources.stringResource(R.string.about_license_text, composer);
                    // bodyMedium copied with the monospace family and with 18, converted by
                    // DpValue.textUnit, in one of the copy's slots.
                    TextStyle textStyle = TextStyleCopies.copy(((Typography) composer.consume(LocalColors.current)).getBodyMedium(), 0L,
                            0L, null, FontFamily.Companion.getMonospace(), 0L, null, DpValue.textUnit(18), null, null, 16646111);
                    long color = SchemeColors.primary((ColorScheme) composer.consume(AppColorsFactory.current));
                    // Drawn in primary with padding built from 16.
                    TextComposable.text(licenseText, androidx.compose.foundation.layout.b.k(modifierCompanion, 16), color, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 48, 0, 65528);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 23:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The icon is built once and cached for later compositions
                    ImageVector mapIcon = IconModifiers.mapIcon;

                    // Same lazy build as case 11, but cached in IconModifiers.mapIcon. The path
                    // has two closed sub-paths, each begun with moveTo.
                    if (mapIcon == null) {
                        ImageVector.Builder builder = ImageVectorBuilder.create("Filled.Map", false);
                        int defaultColor = ImageVectorDefaults.defaultFillType;

                        SolidColor solidColor = ColorKt.solidColor(ColorKt.defaultColor);

                        PathBuilder pathBuilder = new PathBuilder();
                        pathBuilder.moveTo(20.5f, 3.0f);
                        pathBuilder.lineToRelative(-0.16f, 0.03f);
                        pathBuilder.lineTo(15.0f, 5.1f);
                        pathBuilder.lineTo(9.0f, 3.0f);
                        pathBuilder.lineTo(3.36f, 4.9f);
                        pathBuilder.curveToRelative(-0.21f, 0.07f, -0.36f, 0.25f, -0.36f, 0.48f);
                        pathBuilder.verticalLineTo(20.5f);
                        pathBuilder.curveToRelative(0.0f, 0.28f, 0.22f, 0.5f, 0.5f, 0.5f);
                        pathBuilder.lineToRelative(0.16f, -0.03f);
                        pathBuilder.lineTo(9.0f, 18.9f);
                        pathBuilder.lineToRelative(6.0f, 2.1f);
                        pathBuilder.lineToRelative(5.64f, -1.9f);
                        pathBuilder.curveToRelative(0.21f, -0.07f, 0.36f, -0.25f, 0.36f, -0.48f);
                        pathBuilder.verticalLineTo(3.5f);
                        pathBuilder.curveToRelative(0.0f, -0.28f, -0.22f, -0.5f, -0.5f, -0.5f);
                        pathBuilder.close();
                        pathBuilder.moveTo(15.0f, 19.0f);
                        pathBuilder.lineToRelative(-6.0f, -2.11f);
                        pathBuilder.verticalLineTo(5.0f);
                        pathBuilder.lineToRelative(6.0f, 2.11f);
                        pathBuilder.verticalLineTo(19.0f);
                        pathBuilder.close();

                        ImageVectorBuilder.addPath(builder, pathBuilder.getNodes(), solidColor);

                        mapIcon = builder.build();
                        IconModifiers.mapIcon = mapIcon;
                    }

                    // Tint is onSurfaceVariant with alpha set to 0.8 by ColorMath.copyAlpha, the
                    // same tint case 24 uses.
                    IconComposables.icon(mapIcon, StringResources.stringResource(R.string.cd_open_map, composer), null,
                            ColorMath.copyAlpha(0.8f, 14, SchemeColors.onSurfaceVariant((ColorScheme) composer.consume(AppColorsFactory.current))),
                            composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 24:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The bookmark vector comes from MediaUtils.getBookmarkIcon instead of a cache
                    // in this class.
                    IconComposables.icon(MediaUtils.getBookmarkIcon(), StringResources.stringResource(R.string.cd_remove_bookmark, composer),
                            null, ColorMath.copyAlpha(0.8f, 14, SchemeColors.onSurfaceVariant((ColorScheme) composer.consume(AppColorsFactory.current))),
                            composer, 0, 4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 25:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Built innermost first: b.n with 0, 12, 0, 8, 5, then d.o with 40, then d.e
                    // with 4, and finally a clip to ShapeDefaults.rounded(2).
                    Modifier shaped = ClipKt.clip(androidx.compose.foundation.layout.d.e(
                            androidx.compose.foundation.layout.d.o(androidx.compose.foundation.layout.b.n(Modifier.Companion,
                                    0.0f, 12, 0.0f, 8, 5), 40), 4), ShapeDefaults.rounded(2));

                    // Three stops from one neutral base at alphas 0.3, 0.6 and 0.3, so the middle
                    // is twice as opaque as both ends.
                    Color[] colors = new Color[3];
                    long baseColor = TextColors.neutral;
                    long color1 = ColorMath.copyAlpha(0.3f, 14, baseColor);
                    colors[0] = Brushes.boxed(color1);
                    long color2 = ColorMath.copyAlpha(0.6f, 14, baseColor);
                    colors[1] = Brushes.boxed(color2);
                    long color3 = ColorMath.copyAlpha(0.3f, 14, baseColor);
                    colors[2] = Brushes.boxed(color3);

                    // The gradient and the clipped modifier go through foundation.b.b into an
                    // empty Box with no children.
                    BoxKt.Box(androidx.compose.foundation.b.b(shaped, Brushes.horizontalGradient(ArgumentMap.toList(colors))),
                            composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }

                return unit;
            case 26:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Reset title for saved history in the default style.
                    TextComposable.text(StringResources.stringResource(R.string.saved_history_reset_title, composer), null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 27:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Reset message that goes with case 26's title.
                    TextComposable.text(StringResources.stringResource(R.string.saved_history_reset_message, composer), null, 0L, 0L, null,
                            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 28:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Delete icon tinted with the scheme's error color and given no content
                    // description.
                    long destructiveColor = SchemeColors.error((ColorScheme) composer.consume(AppColorsFactory.current));
                    IconComposables.icon(AppUtils.getDeleteForeverIcon(), null, null, destructiveColor, composer, 0x30, 0x4);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            // Covers id 29 and any other unlisted id by drawing the nickname dialog title in
            // titleMedium.
            default:
                if ((((Number) p2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextComposable.text(StringResources.stringResource(R.string.settings_nickname_dialog_title, composer), null, 0L, 0L,
                            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((Typography) composer.consume(LocalColors.current)).getTitleMedium(), composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
