/*
 * Renders one of eighteen Compose fragments, chosen by index: option lists for stealth, theme,
 * palette and network priority settings, several text buttons, an error banner, a privacy notice,
 * a message text, a peer fingerprint panel, and pass-throughs to navigation destinations and
 * provided content. invoke receives the Composer and the change flags and hands them, with param
 * and extra, to one body per index. Each body may first skip to its group end. Otherwise it opens
 * reusable nodes, sets each node's measure policy, composition locals, key hash and modifier, and
 * then closes every node and replace group it opened, in reverse order. Click handlers are kept as
 * remembered values and rebuilt only when the inputs they capture report a change.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.compose.foundation.layout.LayoutWeightElement
import com.torrara.noghteha.R
import com.torrara.noghteha.model.NoghtehaMessage
import com.torrara.noghteha.ui.ChatViewModel
import java.security.SecureRandom
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier.Companion as UiModifierCompanion
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector

/** Composable bodies for several screens, chosen by [index]. */
class ScreenLambda(
    @JvmField val index: Int,
    @JvmField val param: Any?,
    @JvmField val extra: Any?,
) : Lambda2 {

    /** Same as the primary constructor, but takes [extra] before [param]. */
    constructor(index: Int, extra: Any?, param: Any?, swapped: Boolean) : this(index, param, extra)

    /**
     * Dispatches on index, and any index outside 0..16 falls through to the fingerprint body. o
     * must be the Composer and o1 the Number of change flags. param and extra are cast to whatever
     * each body expects, so a mismatched type throws ClassCastException when the screen runs.
     * Cases 15 and 16 return their own result, which is also Unit.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        val unit = Unit
        // o1 may be any Number, because toInt keeps only its integer part, so 6L and 6.0 both
        // become flags 6. param and extra are passed through untouched and are cast only inside
        // the chosen body.
        when (index) {
            // A new DifficultyDetails with index 0 is built on every call, and its return value is
            // discarded, so this branch also falls through to return Unit.
            0 -> DifficultyDetails(0, param, extra).invoke(o, o1)  // the difficulty panel, moved to DifficultyDetails.kt
            1 -> renderDialogDestination(o as Composer, (o1 as Number).toInt(), param, extra)
            2 -> renderIcon(o as Composer, (o1 as Number).toInt(), param, extra)
            3 -> renderBookmarkButton(o as Composer, (o1 as Number).toInt(), param, extra)
            4 -> renderNotesButton(o as Composer, (o1 as Number).toInt(), param, extra)
            5 -> renderErrorBanner(o as Composer, (o1 as Number).toInt(), param, extra)
            6 -> renderMessageText(o as Composer, (o1 as Number).toInt(), param, extra)
            7 -> renderProvidedContent(o as Composer, (o1 as Number).toInt(), param, extra)
            8 -> renderComposeDestination(o as Composer, (o1 as Number).toInt(), param, extra)
            9 -> renderPrivacyNotice(o as Composer, (o1 as Number).toInt(), param, extra)
            10 -> renderChatButton(o as Composer, (o1 as Number).toInt(), param, extra)
            11 -> renderCombinedButton(o as Composer, (o1 as Number).toInt(), param, extra)
            12 -> renderPaletteOptions(o as Composer, (o1 as Number).toInt(), param, extra)
            13 -> renderNetworkPrioritySettings(o as Composer, (o1 as Number).toInt(), param, extra)
            14 -> renderStateButton(o as Composer, (o1 as Number).toInt(), param, extra)
            15 -> return renderStealthSettings(o, o1)
            16 -> return renderThemeSettings(o, o1)
            else -> renderFingerprint(o as Composer, (o1 as Number).toInt(), param, extra)
        }
        return unit
    }

    /**
     * Builds a column with a description and three stealth options. param must be the current
     * StealthLevel and extra the Lambda1 callback that every option shares. Option order on screen
     * is NORMAL, STEALTH, MAXIMUM.
     */
    private fun renderStealthSettings(o: Any?, o1: Any?): Any {
        val composer = o as Composer
        // The body is skipped only when the low two bits of the flags are exactly 2 and the
        // composer reports that it may skip. For example, flags 6 (binary 110) gives 6 and 3 = 2,
        // so the body can skip, while flags 3 or 0 always run it. When skipped, nothing below is
        // emitted, so param and extra are not even cast.
        if (((o1 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = UiModifierCompanion.instance
            val selectableGroup = SemanticsModifiers.semantics(modifier, false, SelectableGroupSemantics.properties)
            // The column spaces its children 4 apart and aligns them at the start; the
            // selectable-group semantics from the line above go onto the same node through its
            // modifier.
            val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.spacedBy(4f), Alignments.start, composer, 6)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ComposedModifiers.materialize(composer, selectableGroup)
            val nodeFactory = UiNodeSetters.nodeFactory
            // A new layout node is created only while the composer is inserting. On recomposition
            // the existing node is reused, and the setters below update it in place, so this block
            // must stay paired with the composer.end(true) at the bottom of the body.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, UiNodeSetters.setMeasurePolicy, measurePolicy)
            Updater.set(composer, UiNodeSetters.setCompositionLocalMap, localMap)
            val setKeyHash = UiNodeSetters.setCompositeKeyHash
            // The composite key hash is written on first insertion, or when the remembered value
            // differs from the current hash, which avoids a redundant update on every
            // recomposition.
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                NodeUpdates.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
            }
            Updater.set(composer, UiNodeSetters.setModifier, materialized)
            val dialogDesc = StringResources.stringResource(R.string.settings_stealth_dialog_desc, composer)
            val bodyStyle = (composer.consume(TypographyLocals.localTypography) as Typography).bodyText
            // The description uses the body typography and the theme's onSurface color passed
            // through Colors.withAlpha with 0.7f; both are read from composition locals, so a
            // theme change recomposes this text.
            val descColor = Colors.withAlpha(0.7f, 14, (composer.consume(ColorLocals.localColors) as AppTheme).onSurface)
            TextComposables.text(
                dialogDesc, androidx.compose.foundation.layout.b.n(modifier, 0f, 0f, 0f, 8f, 7), descColor, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65528
            )
            val normalTitle = StringResources.stringResource(R.string.settings_stealth_normal, composer)
            val normalDesc = StringResources.stringResource(R.string.settings_stealth_normal_desc, composer)
            val normal = StealthLevel.NORMAL
            // A null or non-StealthLevel param throws here. If the value equals none of the three
            // levels checked below, no option is shown as selected.
            val current = param as StealthLevel
            val normalSelected = current == normal
            // Each option wraps its click action in its own replace group, so that option's action
            // is kept in a separate remembered slot.
            composer.startReplaceGroup(5004770)
            val onSelect = extra as Lambda1
            val normalChanged = composer.changed(onSelect)
            var normalAction = composer.rememberedValue()
            val empty = ComposerCompanion.empty
            // The action is rebuilt when onSelect differs from the last composition or when the
            // slot still holds the composer's empty sentinel, as it does on first composition;
            // otherwise the same instance is reused, so stealthOption sees a stable click handler.
            if (normalChanged || normalAction === empty) {
                normalAction = SettingSelectAction(12, onSelect)
                composer.updateRememberedValue(normalAction)
            }
            val normalClick = normalAction as Lambda0
            composer.end(false)
            // This call and the next option's call pass false with trailing arguments 0 and 16,
            // while the last option passes true with 24576 and 0. Keep that split if options are
            // reordered.
            SettingsComposables.stealthOption(normalTitle, normalDesc, normalSelected, normalClick, false, composer, 0, 16)
            val reducedTitle = StringResources.stringResource(R.string.settings_stealth_reduced, composer)
            val reducedDesc = StringResources.stringResource(R.string.settings_stealth_reduced_desc, composer)
            val reducedSelected = current == StealthLevel.STEALTH
            composer.startReplaceGroup(5004770)
            val reducedChanged = composer.changed(onSelect)
            var reducedAction = composer.rememberedValue()
            if (reducedChanged || reducedAction === empty) {
                // The three actions differ only in the number given to SettingSelectAction (12,
                // 13, 14) and all wrap the same onSelect.
                reducedAction = SettingSelectAction(13, onSelect)
                composer.updateRememberedValue(reducedAction)
            }
            val reducedClick = reducedAction as Lambda0
            composer.end(false)
            SettingsComposables.stealthOption(reducedTitle, reducedDesc, reducedSelected, reducedClick, false, composer, 0, 16)
            val maximumTitle = StringResources.stringResource(R.string.settings_stealth_maximum, composer)
            val maximumDesc = StringResources.stringResource(R.string.settings_stealth_maximum_desc, composer)
            val maximumSelected = current == StealthLevel.MAXIMUM
            composer.startReplaceGroup(5004770)
            val maximumChanged = composer.changed(onSelect)
            var maximumAction = composer.rememberedValue()
            if (maximumChanged || maximumAction === empty) {
                maximumAction = SettingSelectAction(14, onSelect)
                composer.updateRememberedValue(maximumAction)
            }
            val maximumClick = maximumAction as Lambda0
            composer.end(false)
            SettingsComposables.stealthOption(maximumTitle, maximumDesc, maximumSelected, maximumClick, true, composer, 24576, 0)
            // Closes the column node opened by startReusableNode. Each replace group above was
            // already closed with end(false), so the group nesting stays balanced.
            composer.end(true)
        }
        return Unit
    }

    /**
     * Same structure as the stealth settings, but for ThemeMode. param must be the current
     * ThemeMode and extra the Lambda1 callback. There is no description text, and the options
     * appear in the order System, Light, Dark.
     */
    private fun renderThemeSettings(o: Any?, o1: Any?): Any {
        val composer = o as Composer
        if (((o1 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val selectableGroup = SemanticsModifiers.semantics(
                UiModifierCompanion.instance, false, SelectableGroupSemantics.properties
            )
            // The column uses top arrangement with no spacing, unlike the 4-spaced stealth and
            // network columns.
            val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val compoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap()
            val materialized = ComposedModifiers.materialize(composer, selectableGroup)
            val nodeFactory = UiNodeSetters.nodeFactory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, UiNodeSetters.setMeasurePolicy, measurePolicy)
            Updater.set(composer, UiNodeSetters.setCompositionLocalMap, localMap)
            val setKeyHash = UiNodeSetters.setCompositeKeyHash
            if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
                NodeUpdates.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
            }
            Updater.set(composer, UiNodeSetters.setModifier, materialized)
            val systemLabel = StringResources.stringResource(R.string.about_system, composer)
            val system = ThemeMode.System
            val current = param as ThemeMode
            // Selection is decided by equality with each ThemeMode value in turn; a param matching
            // none of them leaves all three options unselected.
            val systemSelected = current == system
            composer.startReplaceGroup(5004770)
            val onSelect = extra as Lambda1
            val systemChanged = composer.changed(onSelect)
            var systemAction = composer.rememberedValue()
            val empty = ComposerCompanion.empty
            if (systemChanged || systemAction === empty) {
                // Theme actions use SettingSelectAction numbers 15, 16 and 17. They are kept in
                // their own replace groups exactly as in the stealth list.
                systemAction = SettingSelectAction(15, onSelect)
                composer.updateRememberedValue(systemAction)
            }
            val systemClick = systemAction as Lambda0
            composer.end(false)
            // themeOption takes only a label, with no description, and passes 0 as its last
            // argument for all three options.
            SettingsComposables.themeOption(systemLabel, systemSelected, systemClick, composer, 0)
            val lightLabel = StringResources.stringResource(R.string.about_light, composer)
            val lightSelected = current == ThemeMode.Light
            composer.startReplaceGroup(5004770)
            val lightChanged = composer.changed(onSelect)
            var lightAction = composer.rememberedValue()
            if (lightChanged || lightAction === empty) {
                lightAction = SettingSelectAction(16, onSelect)
                composer.updateRememberedValue(lightAction)
            }
            val lightClick = lightAction as Lambda0
            composer.end(false)
            SettingsComposables.themeOption(lightLabel, lightSelected, lightClick, composer, 0)
            val darkLabel = StringResources.stringResource(R.string.about_dark, composer)
            val darkSelected = current == ThemeMode.Dark
            composer.startReplaceGroup(5004770)
            val darkChanged = composer.changed(onSelect)
            var darkAction = composer.rememberedValue()
            if (darkChanged || darkAction === empty) {
                darkAction = SettingSelectAction(17, onSelect)
                composer.updateRememberedValue(darkAction)
            }
            val darkClick = darkAction as Lambda0
            composer.end(false)
            SettingsComposables.themeOption(darkLabel, darkSelected, darkClick, composer, 0)
            // Closes the single column node; the three replace groups were closed inside the body.
            composer.end(true)
        }
        return Unit
    }
}

/**
 * Renders a dialog destination: param must be a DialogDestination, whose content is rendered for
 * the BackStackEntry passed as extra. Both casts run only when the body is not skipped.
 */
private fun renderDialogDestination(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val content = (param as DialogDestination).content
        content.render(extra as BackStackEntry, composer, 0)
    }
}

/**
 * Shows param as an ImageVector with extra as its String description; the remaining arguments to
 * IconComposables.icon are fixed.
 */
private fun renderIcon(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((flags and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        IconComposables.icon(param as ImageVector, extra as String, null, 0L, composer, 0, 12)
    }
}

/**
 * An icon button, 48 by 48, whose click action pairs param's GeohashBookmarks with extra's geohash
 * String.
 */
private fun renderBookmarkButton(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-1633490746)
        val bookmarks = param as GeohashBookmarks
        // changedInstance compares the bookmarks by identity, so a different but equal
        // GeohashBookmarks object still rebuilds the action, while the geohash String is compared
        // with changed. Either change alone is enough, because the two results are combined with
        // or.
        val bookmarksChanged = composer.changedInstance(bookmarks)
        val geohash = extra as String
        val changed = bookmarksChanged or composer.changed(geohash)
        var value = composer.rememberedValue()
        if (changed || value === ComposerCompanion.empty) {
            // The action is created with number 6 and captures both values, so a stale action
            // would act on the old bookmarks or geohash; that is why both are checked above.
            value = PairedAction(6, bookmarks, geohash)
            composer.updateRememberedValue(value)
        }
        val onClick = value as Lambda0
        composer.end(false)
        // The same size is passed for both dimensions, so changing it here changes width and
        // height together.
        val size = 48f
        MaterialComponents.iconButton(
            onClick,
            androidx.compose.foundation.layout.d.n(UiModifierCompanion.instance, size, size, 0f, 12),
            false,
            null,
            null,
            IconContents.iconContent,
            composer,
            196656,
            28
        )
    }
}

/**
 * A text button whose action comes from extra, which must be a NotesViewModel, and whose label
 * content is built from param, which must be an AppTheme.
 */
private fun renderNotesButton(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((flags and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(5004770)
        val viewModel = extra as NotesViewModel
        // The NotesAction is kept across recompositions and rebuilt only when a different view
        // model instance arrives; it is always created with 1 as its second argument.
        val changed = composer.changedInstance(viewModel)
        var value = composer.rememberedValue()
        if (changed || value === ComposerCompanion.empty) {
            value = NotesAction(viewModel, 1)
            composer.updateRememberedValue(value)
        }
        val onClick = value as Lambda0
        composer.end(false)
        // The label content is passed through ComposableLambdas.rememberLambda with a fixed key.
        // The ThemedContent argument, and with it the param cast, is built on every pass through
        // this body, before rememberLambda is called.
        Buttons.textButton(
            onClick,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            ComposableLambdas.rememberLambda(1079179590, ThemedContent(param as AppTheme, 15), composer),
            composer,
            805306368,
            510
        )
    }
}

/**
 * Renders a row with an error icon, the message from param (a String), and a text button whose
 * click is extra (a Lambda0). The row centers its children vertically and spaces them 8 apart.
 */
private fun renderErrorBanner(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val modifier = UiModifierCompanion.instance
        val padded = androidx.compose.foundation.layout.b.k(modifier, 12f)
        val centerVertically = Alignments.centerVertically
        val spacing = 8f
        val measurePolicy = RowLayout.rowMeasurePolicy(Arrangements.spacedBy(spacing), centerVertically, composer, 54)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        val materialized = ComposedModifiers.materialize(composer, padded)
        val nodeFactory = UiNodeSetters.nodeFactory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, UiNodeSetters.setMeasurePolicy, measurePolicy)
        Updater.set(composer, UiNodeSetters.setCompositionLocalMap, localMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            NodeUpdates.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
        }
        Updater.set(composer, UiNodeSetters.setModifier, materialized)
        // The icon is built once and cached.
        var icon = MaterialComponents.errorOutlineIcon
        // MaterialComponents.errorOutlineIcon is a shared static field, so only the first banner
        // to compose builds the vector and every later banner reuses the stored one.
        if (icon == null) {
            // The path is filled with solid black and holds four closed subpaths. moveTo, lineTo
            // and curveTo take absolute coordinates, while the Relative variants offset from the
            // current point.
            val builder = ImageVectorBuilder("Outlined.ErrorOutline", false)
            val fillType = VectorDefaults.defaultFillType
            val fill = SolidColor(Colors.black)
            val path = PathBuilder(2)
            path.moveTo(11.0f, 15.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-2.0f)
            path.close()
            path.moveTo(11.0f, 7.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(6.0f)
            path.horizontalLineToRelative(-2.0f)
            path.lineTo(11.0f, 7.0f)
            path.close()
            path.moveTo(11.99f, 2.0f)
            path.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f)
            path.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
            path.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f)
            path.close()
            path.moveTo(12.0f, 20.0f)
            path.curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
            path.reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
            path.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
            path.reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
            path.close()
            ImageVectorBuilder.addPath(builder, path.nodes, fill)
            icon = builder.build()
            // The vector is stored before it is drawn, so the build above runs only while the
            // field is still null.
            MaterialComponents.errorOutlineIcon = icon
        }
        // The icon's description comes from a string resource and its color from
        // PaletteColors.errorTint; 18 is the value handed to the sizing call on the modifier.
        IconComposables.icon(
            icon,
            StringResources.stringResource(R.string.cd_error_indicator, composer),
            androidx.compose.foundation.layout.d.k(modifier, 18f),
            PaletteColors.errorTint,
            composer,
            3456,
            0
        )
        val style = (composer.consume(TypographyLocals.localTypography) as Typography).bodyText
        val color = (composer.consume(ColorLocals.localColors) as AppTheme).onSurface
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // LayoutWeightElement gets weight 1, passed through FloatRanges.coerceAtMost with
        // Float.MAX_VALUE, and fill true. In this row that lets the message take the width left
        // over between the icon and the button.
        val weight = LayoutWeightElement(FloatRanges.coerceAtMost(1.0f, Float.MAX_VALUE), true)
        TextComposables.text(
            param as String, weight, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            style, composer, 0, 0, 65528
        )
        val contentPadding = androidx.compose.foundation.layout.b.b(spacing, 0f, 2)
        val content = BannerContents.actionContent
        // extra is used directly as the click handler, without a remembered wrapper, so whatever
        // lambda the caller passes is what runs. The button's content padding is built from the
        // same 8 spacing as the row.
        Buttons.textButton(
            extra as Lambda0,
            null,
            false,
            null,
            null,
            null,
            null,
            contentPadding,
            null,
            content,
            composer,
            817889280,
            382
        )
        // Closes the row node; this body opens no replace groups, so this is its only end call.
        composer.end(true)
    }
}

/**
 * Shows the content of param, which must be a NoghtehaMessage, in the body typography. The color
 * comes from the ColorPair in extra, and the text uses TextAlignment(3).
 */
private fun renderMessageText(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((flags and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val text = (param as NoghtehaMessage).content
        val style = (composer.consume(TypographyLocals.localTypography) as Typography).bodyText
        val colors = extra as ColorPair
        val padding = androidx.compose.foundation.layout.b.l(UiModifierCompanion.instance, 16f, 6f)
        val textAlign = TextAlignment(3)
        TextComposables.text(
            text, padding, colors.textColor, 0L, null, null, null, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
            style, composer, 48, 0, 65016
        )
    }
}

/**
 * Hands param, which must be a ProvidedValue, together with the ComposableContent in extra, to
 * Updater.provideValue. This body emits no node of its own.
 */
private fun renderProvidedContent(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val content = extra as ComposableContent
        Updater.provideValue(param as ProvidedValue<*>, content, composer, 0)
    }
}

/**
 * param must be a BackStackEntry whose destination is a ComposeDestination; any other destination
 * type throws ClassCastException. That destination's content is then rendered with extra as the
 * AnimationScope.
 */
private fun renderComposeDestination(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val entry = param as BackStackEntry
        val destination = entry.destination as ComposeDestination
        destination.content.renderAnimated(extra as AnimationScope, entry, composer, 0)
    }
}

/**
 * Builds three nested layout nodes: an outer column spaced 8 apart, a row spaced 12 apart with its
 * children aligned to the top, and an inner text column. Each node goes through the same
 * create-or-reuse and setter sequence. param must be an AppTheme and extra a GenericFontFamily.
 */
private fun renderPrivacyNotice(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val modifier = UiModifierCompanion.instance
        val padded = androidx.compose.foundation.layout.b.k(modifier, 16f)
        val spacing = Arrangements.spacedBy(8f)
        val start = Alignments.start
        val columnPolicy = ColumnLayout.columnMeasurePolicy(spacing, start, composer, 6)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        val materialized = ComposedModifiers.materialize(composer, padded)
        val nodeFactory = UiNodeSetters.nodeFactory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
        Updater.set(composer, setMeasurePolicy, columnPolicy)
        val setLocalMap = UiNodeSetters.setCompositionLocalMap
        Updater.set(composer, setLocalMap, localMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            NodeUpdates.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
        }
        val setModifier = UiNodeSetters.setModifier
        Updater.set(composer, setModifier, materialized)
        val top = Alignments.top
        // The row reuses the setters and node factory read for the outer column, but takes its own
        // key hash and composition local map, because those are read at the current position
        // inside the column.
        val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.spacedBy(12f), top, composer, 54)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocalMap = composer.currentCompositionLocalMap()
        val rowModifier = ComposedModifiers.materialize(composer, modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, setMeasurePolicy, rowPolicy)
        Updater.set(composer, setLocalMap, rowLocalMap)
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            NodeUpdates.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        Updater.set(composer, setModifier, rowModifier)
        // The shield icon uses theme.primary; its modifier chains two calls on the base modifier,
        // one given 2f and the other 20f.
        val icon = AppIcons.privacyIcon()
        val iconDescription = StringResources.stringResource(R.string.cd_privacy_protected, composer)
        val theme = param as AppTheme
        IconComposables.icon(
            icon,
            iconDescription,
            androidx.compose.foundation.layout.d.k(
                androidx.compose.foundation.layout.b.n(modifier, 0f, 2f, 0f, 0f, 13), 20f
            ),
            theme.primary,
            composer,
            384,
            0
        )
        // The inner column holds the title, the spacer and the bullet text, stacked from the top.
        val textPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, start, composer, 0)
        val textKeyHash = composer.compoundKeyHash
        val textLocalMap = composer.currentCompositionLocalMap()
        val textModifier = ComposedModifiers.materialize(composer, modifier)
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, setMeasurePolicy, textPolicy)
        Updater.set(composer, setLocalMap, textLocalMap)
        if (composer.inserting || composer.rememberedValue() != textKeyHash) {
            NodeUpdates.updateCompositeKeyHash(textKeyHash, composer, textKeyHash, setKeyHash)
        }
        Updater.set(composer, setModifier, textModifier)
        val title = StringResources.stringResource(R.string.privacy_protected, composer)
        val typographyLocal = TypographyLocals.localTypography
        // The title combines the title typography with an explicit semi-bold weight and the
        // theme's onPrimaryContainer color.
        val titleStyle = (composer.consume(typographyLocal) as Typography).titleText
        val semiBold = FontWeight.semiBold
        TextComposables.text(
            title, null, theme.onPrimaryContainer, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0,
            null, titleStyle, composer, 196608, 0, 65498
        )
        PlaceholderSpacer.spacer(composer, androidx.compose.foundation.layout.d.e(modifier, 4f))
        val bullets = StringResources.stringResource(R.string.privacy_bullets, composer)
        val bodyStyle = (composer.consume(typographyLocal) as Typography).bodyText
        // The bullet text uses the body typography, onPrimaryContainer passed through
        // Colors.withAlpha with 0.8f, and extra as its font family.
        TextComposables.text(
            bullets, null, Colors.withAlpha(0.8f, 14, theme.onPrimaryContainer), 0L, null, null,
            extra as GenericFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65466
        )
        // These three closes match the inner column, the row and the outer column, innermost
        // first; dropping or adding a node above requires the same change here.
        composer.end(true)
        composer.end(true)
        composer.end(true)
    }
}

/**
 * A text button whose ChatStateAction captures param (a ChatViewModel) and extra (a MutableValue);
 * the label comes from ChatButtonContents.label.
 */
private fun renderChatButton(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-1633490746)
        val state = extra as MutableValue
        val stateChanged = composer.changed(state)
        val model = param as ChatViewModel
        // The state is compared with changed and the view model by identity with changedInstance.
        // A change in either one rebuilds the action, so it never keeps an old model or an old
        // state.
        val changed = stateChanged or composer.changedInstance(model)
        var value = composer.rememberedValue()
        if (changed || value === ComposerCompanion.empty) {
            value = ChatStateAction(model, state)
            composer.updateRememberedValue(value)
        }
        val onClick = value as Lambda0
        composer.end(false)
        Buttons.textButton(
            onClick,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            ChatButtonContents.label,
            composer,
            805306368,
            510
        )
    }
}

/**
 * A confirm button whose click runs through a CombinedAction built from two Lambda0 values: param
 * first, extra second.
 */
private fun renderCombinedButton(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-1633490746)
        val first = param as Lambda0
        val firstChanged = composer.changed(first)
        val second = extra as Lambda0
        val changed = firstChanged or composer.changed(second)
        var value = composer.rememberedValue()
        if (changed || value === ComposerCompanion.empty) {
            // Both lambdas are compared with changed, and a change in either replaces the
            // remembered CombinedAction; 0 is always passed as its third argument.
            value = CombinedAction(first, second, 0)
            composer.updateRememberedValue(value)
        }
        val onClick = value as Lambda0
        composer.end(false)
        Buttons.textButton(
            onClick,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            DialogButtonContents.confirmLabel,
            composer,
            805306368,
            510
        )
    }
}

/**
 * Lists every PaletteOption in a selectable column. param must be the selected PaletteOption and
 * extra the Lambda1 callback.
 */
private fun renderPaletteOptions(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val selectableGroup = SemanticsModifiers.semantics(
            UiModifierCompanion.instance, false, SelectableGroupSemantics.properties
        )
        val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        val materialized = ComposedModifiers.materialize(composer, selectableGroup)
        val nodeFactory = UiNodeSetters.nodeFactory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, UiNodeSetters.setMeasurePolicy, measurePolicy)
        Updater.set(composer, UiNodeSetters.setCompositionLocalMap, localMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            NodeUpdates.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
        }
        Updater.set(composer, UiNodeSetters.setModifier, materialized)
        // The outer replace group wraps the whole loop, so the per-option groups inside it are
        // matched by position from one composition to the next.
        composer.startReplaceGroup(2011518734)
        // If allOptions is empty, the loop body never runs, so param and extra are never cast and
        // only the empty column is emitted.
        for (option in PaletteOption.allOptions as Iterable<PaletteOption>) {
            // Selection uses identity (===), so exactly the instance in param is highlighted; an
            // equal but distinct object would not be.
            val selected = option === param as PaletteOption
            composer.startReplaceGroup(-1633490746)
            val onSelect = extra as Lambda1
            // The remembered action depends on both the callback and the option's ordinal. If the
            // list order changes, each slot still rebuilds the action for the option now at that
            // position.
            val changed = composer.changed(onSelect) or composer.changedInt(option.ordinal)
            var value = composer.rememberedValue()
            if (changed || value === ComposerCompanion.empty) {
                value = OptionSelectAction(8, onSelect, option)
                composer.updateRememberedValue(value)
            }
            val onClick = value as Lambda0
            composer.end(false)
            // paletteOption receives the option, its selected flag and the remembered click, with
            // 0 as its last argument.
            SettingsComposables.paletteOption(option, selected, onClick, composer, 0)
        }
        // end(false) closes the outer loop group and end(true) then closes the column node, in
        // that order.
        composer.end(false)
        composer.end(true)
    }
}

/**
 * Same layout as the stealth settings: a description, then four options for NetworkPriority in the
 * order BALANCED, MAXIMUM_PRIVACY, BEST_SPEED, OFFLINE_ONLY. param must be the current
 * NetworkPriority and extra the Lambda1 callback.
 */
private fun renderNetworkPrioritySettings(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val modifier = UiModifierCompanion.instance
        val selectableGroup = SemanticsModifiers.semantics(modifier, false, SelectableGroupSemantics.properties)
        val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.spacedBy(4f), Alignments.start, composer, 6)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        val materialized = ComposedModifiers.materialize(composer, selectableGroup)
        val nodeFactory = UiNodeSetters.nodeFactory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, UiNodeSetters.setMeasurePolicy, measurePolicy)
        Updater.set(composer, UiNodeSetters.setCompositionLocalMap, localMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            NodeUpdates.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
        }
        Updater.set(composer, UiNodeSetters.setModifier, materialized)
        val dialogDesc = StringResources.stringResource(R.string.settings_network_priority_dialog_desc, composer)
        val bodyStyle = (composer.consume(TypographyLocals.localTypography) as Typography).bodyText
        val descColor = Colors.withAlpha(0.7f, 14, (composer.consume(ColorLocals.localColors) as AppTheme).onSurface)
        TextComposables.text(
            dialogDesc, androidx.compose.foundation.layout.b.n(modifier, 0f, 0f, 0f, 8f, 7), descColor, 0L, null,
            null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 48, 0, 65528
        )
        val balancedTitle = StringResources.stringResource(R.string.settings_network_priority_balanced, composer)
        val balancedDesc = StringResources.stringResource(R.string.settings_network_priority_balanced_desc, composer)
        val balanced = NetworkPriority.BALANCED
        val current = param as NetworkPriority
        val balancedSelected = current == balanced
        composer.startReplaceGroup(5004770)
        val onSelect = extra as Lambda1
        val balancedChanged = composer.changed(onSelect)
        var balancedAction = composer.rememberedValue()
        // The empty sentinel is read once and compared by identity for all four options.
        val empty = ComposerCompanion.empty
        if (balancedChanged || balancedAction === empty) {
            balancedAction = SettingSelectAction(8, onSelect)
            composer.updateRememberedValue(balancedAction)
        }
        val balancedClick = balancedAction as Lambda0
        composer.end(false)
        // Here the first option, BALANCED, is the one passed true with trailing arguments 24576
        // and 0. The other three pass false with 0 and 16, the reverse placement of the stealth
        // list.
        SettingsComposables.networkPriorityOption(balancedTitle, balancedDesc, balancedSelected, balancedClick, true, composer, 24576, 0)
        val privacyTitle = StringResources.stringResource(R.string.settings_network_priority_max_privacy, composer)
        val privacyDesc = StringResources.stringResource(R.string.settings_network_priority_max_privacy_desc, composer)
        val privacySelected = current == NetworkPriority.MAXIMUM_PRIVACY
        composer.startReplaceGroup(5004770)
        val privacyChanged = composer.changed(onSelect)
        var privacyAction = composer.rememberedValue()
        if (privacyChanged || privacyAction === empty) {
            privacyAction = SettingSelectAction(9, onSelect)
            composer.updateRememberedValue(privacyAction)
        }
        val privacyClick = privacyAction as Lambda0
        composer.end(false)
        SettingsComposables.networkPriorityOption(privacyTitle, privacyDesc, privacySelected, privacyClick, false, composer, 0, 16)
        val speedTitle = StringResources.stringResource(R.string.settings_network_priority_best_speed, composer)
        val speedDesc = StringResources.stringResource(R.string.settings_network_priority_best_speed_desc, composer)
        val speedSelected = current == NetworkPriority.BEST_SPEED
        composer.startReplaceGroup(5004770)
        val speedChanged = composer.changed(onSelect)
        var speedAction = composer.rememberedValue()
        if (speedChanged || speedAction === empty) {
            // The four actions use SettingSelectAction numbers 8 through 11 and share the same
            // onSelect.
            speedAction = SettingSelectAction(10, onSelect)
            composer.updateRememberedValue(speedAction)
        }
        val speedClick = speedAction as Lambda0
        composer.end(false)
        SettingsComposables.networkPriorityOption(speedTitle, speedDesc, speedSelected, speedClick, false, composer, 0, 16)
        val offlineTitle = StringResources.stringResource(R.string.settings_network_priority_offline_only, composer)
        val offlineDesc = StringResources.stringResource(R.string.settings_network_priority_offline_only_desc, composer)
        val offlineSelected = current == NetworkPriority.OFFLINE_ONLY
        composer.startReplaceGroup(5004770)
        val offlineChanged = composer.changed(onSelect)
        var offlineAction = composer.rememberedValue()
        if (offlineChanged || offlineAction === empty) {
            offlineAction = SettingSelectAction(11, onSelect)
            composer.updateRememberedValue(offlineAction)
        }
        val offlineClick = offlineAction as Lambda0
        composer.end(false)
        SettingsComposables.networkPriorityOption(offlineTitle, offlineDesc, offlineSelected, offlineClick, false, composer, 0, 16)
        // Closes the column node; all four option groups were closed inside the body.
        composer.end(true)
    }
}

/**
 * A dismiss-style text button whose colors come from textButtonColors with the theme's error
 * color, and whose label is DialogButtonContents.dismissLabel. param must be a Lambda0 and extra a
 * MutableValue.
 */
private fun renderStateButton(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((flags and 3) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceGroup(-1633490746)
        val action = param as Lambda0
        // Only param is checked for changes, so a new extra alone does not rebuild the action; the
        // remembered StateAction keeps the MutableValue it captured when it was created, always
        // with 3 as its last argument.
        val changed = composer.changed(action)
        var value = composer.rememberedValue()
        if (changed || value === ComposerCompanion.empty) {
            value = StateAction(action, extra as MutableValue, 3)
            composer.updateRememberedValue(value)
        }
        val onClick = value as Lambda0
        composer.end(false)
        val contentPadding = ButtonStyles.contentPadding
        Buttons.textButton(
            onClick,
            null,
            false,
            null,
            ButtonStyles.textButtonColors((composer.consume(ColorLocals.localColors) as AppTheme).error, composer),
            null,
            null,
            null,
            null,
            DialogButtonContents.dismissLabel,
            composer,
            805306368,
            494
        )
    }
}

/**
 * Handles every index outside 0..16. It shows a column, spaced 16 apart and centered horizontally,
 * with a description built from param (a String), a rounded surface holding extra (a String), and
 * a warning text.
 */
private fun renderFingerprint(composer: Composer, flags: Int, param: Any?, extra: Any?) {
    if ((3 and flags) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        val modifier = UiModifierCompanion.instance
        val centerHorizontally = Alignments.centerHorizontally
        val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangements.spacedBy(16f), centerHorizontally, composer, 54)
        val compoundKeyHash = composer.compoundKeyHash
        val localMap = composer.currentCompositionLocalMap()
        val materialized = ComposedModifiers.materialize(composer, modifier)
        val nodeFactory = UiNodeSetters.nodeFactory
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        Updater.set(composer, UiNodeSetters.setMeasurePolicy, measurePolicy)
        Updater.set(composer, UiNodeSetters.setCompositionLocalMap, localMap)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        if (composer.inserting || composer.rememberedValue() != compoundKeyHash) {
            NodeUpdates.updateCompositeKeyHash(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
        }
        Updater.set(composer, UiNodeSetters.setModifier, materialized)
        // param fills the single format argument of the fingerprint description; a non-String
        // param throws before any text is emitted.
        val description = StringResources.formattedStringResource(
            R.string.peer_fingerprint_desc, arrayOf(param as String), composer
        )
        val typographyLocal = TypographyLocals.localTypography
        val smallStyle = (composer.consume(typographyLocal) as Typography).smallText
        val colorsLocal = ColorLocals.localColors
        TextComposables.text(
            description, null, Colors.withAlpha(0.7f, 14, (composer.consume(colorsLocal) as AppTheme).onSurface), 0L,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, smallStyle, composer, 0, 0, 65530
        )
        val shape = Shapes.rounded(8f)
        val surfaceColor = (composer.consume(colorsLocal) as AppTheme).surfaceVariant
        // The surface has 8-corner rounding and the theme's surfaceVariant color. Its content is a
        // TextContent built from extra with 5, and the extra cast runs on each pass through this
        // body.
        Surfaces.surface(
            androidx.compose.foundation.layout.d.d(modifier, 1.0f), shape, surfaceColor, 0L, 0f, 0f, null,
            ComposableLambdas.rememberLambda(-1158229806, TextContent(extra as String, 5), composer),
            composer, 12582918, 120
        )
        // The warning text uses the body typography and the theme's error color passed through
        // Colors.withAlpha with 0.8f.
        val mismatch = StringResources.stringResource(R.string.peer_fingerprint_mismatch, composer)
        val bodyStyle = (composer.consume(typographyLocal) as Typography).bodyText
        TextComposables.text(
            mismatch, null, Colors.withAlpha(0.8f, 14, (composer.consume(colorsLocal) as AppTheme).error), 0L,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 65530
        )
        // Closes the column node; this body opens no replace groups.
        composer.end(true)
    }
}
