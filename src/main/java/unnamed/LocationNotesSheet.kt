/*
 * Builds the location notes bottom sheet and its pieces as composable functions that call the
 * composer's group, node and remember operations directly. LocationNotesSheet is the entry point.
 * It remembers the shared notes manager and place-name provider, collects their flows, and hands
 * the resulting state to a content lambda shown in a modal bottom sheet. Effects keyed on geohash
 * load and dispose notes. The other composables draw the header, note cards, input bar, empty,
 * loading and warning states, and each one compares its parameters into a dirty bitmask to decide
 * whether to skip, then registers a restart lambda that recomposes it with the same arguments.
 * resolveChatKey separately maps hex keys and short ids to fingerprints.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package unnamed

import unnamed.EncryptionHandler.Companion.fingerprintFromNoiseKey
import unnamed.EncryptionHandler.Companion.isFullHexKey
import unnamed.EncryptionHandler.Companion.isHex
import android.content.Context
import android.provider.Settings
import com.torrara.noghteha.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.ui.Modifier as UiModifier
import androidx.compose.ui.Modifier.Companion as EmptyModifier
// The notes sheet's names joined to the tree's classes and the real library types.
import androidx.compose.animation.core.RepeatMode as RepeatStyle
import androidx.compose.material3.ColorScheme as AppColors
import androidx.compose.material3.Typography as TextStyles
import unnamed.AppColorsFactory as ThemeLocals
import unnamed.BottomSheetState as LocationNamesProvider
import unnamed.ColumnLayout as ColumnPolicies
import unnamed.ImageVectorBuilder as VectorBuilder
import unnamed.LogLevel as LocationLevel
import unnamed.Note as LocationNote
import unnamed.NotesViewModel as LocationNotesManager
import unnamed.ResultContract as ScopeHelpers
import unnamed.RowLayout as RowPolicies
import unnamed.SpacerComposable as SpacerWidget
import unnamed.StringUtil as StringOps
import unnamed.Strings2 as KeyHashHelper
import unnamed.TextComposables as TextWidget
import unnamed.TypefaceLoadLambda as HeaderRestart
import unnamed.Updater as NodeUpdater
import unnamed.ValueSupplier as Action
import unnamed.MessageComposer as InputBarContent
import unnamed.NoteEventHandler as NotesDisposeEffect
import unnamed.EmptyTextInit as TextStateFactory
// What no other file holds: LocationNotesParts.kt.
import unnamed.LocationNotesParts.AndroidLocals as AndroidCompositionLocals_androidKt
import unnamed.LocationNotesParts.ArrayUtils
import unnamed.LocationNotesParts.BottomSheets
import unnamed.LocationNotesParts.CardRestart
import unnamed.LocationNotesParts.ColorFactory
import unnamed.LocationNotesParts.ColorSpaces
import unnamed.LocationNotesParts.ColoredSlot
import unnamed.LocationNotesParts.ComposeFactories
import unnamed.LocationNotesParts.ComposeOps
import unnamed.LocationNotesParts.DialogDismissAction
import unnamed.LocationNotesParts.DialogTextContent
import unnamed.LocationNotesParts.Effects
import unnamed.LocationNotesParts.Gradients as EmptyMarker
import unnamed.LocationNotesParts.InputBarRestart
import unnamed.LocationNotesParts.ListUtils
import unnamed.LocationNotesParts.NameFormatter
import unnamed.LocationNotesParts.NoteColors as TextColors
import unnamed.LocationNotesParts.NoteItemContent
import unnamed.LocationNotesParts.NotesLoadEffect
import unnamed.LocationNotesParts.NotesSheetContent
import unnamed.LocationNotesParts.NotesSheetRestart
import unnamed.LocationNotesParts.PackedColor
import unnamed.LocationNotesParts.PathNodesBuilder
import unnamed.LocationNotesParts.PinIcon
import unnamed.LocationNotesParts.PlaceIcon
import unnamed.LocationNotesParts.ReducedMotion
import unnamed.LocationNotesParts.SheetDefaults
import unnamed.LocationNotesParts.Shapes
import unnamed.LocationNotesParts.SimpleRestart
import unnamed.LocationNotesParts.SingleArgRestart
import unnamed.LocationNotesParts.SlotContent
import unnamed.LocationNotesParts.SolidFill
import unnamed.LocationNotesParts.StateCollector
import unnamed.LocationNotesParts.TypographyLocals
import unnamed.LocationNotesParts.UiBuilders
import unnamed.LocationNotesParts.UiResources
import unnamed.LocationNotesParts.VectorDefaults
import unnamed.LocationNotesParts.WarningCardContent
import unnamed.LocationNotesParts.WarningIcon
import unnamed.LocationNotesParts.Widgets as SurfaceWidget
import unnamed.LocationNotesParts.Widgets as IconWidget
import unnamed.LocationNotesParts.Widgets as ProgressWidget
import unnamed.LocationNotesParts.Widgets as BoxLayouts
import unnamed.LocationNotesParts.body
import unnamed.LocationNotesParts.caption
import unnamed.LocationNotesParts.headline
import unnamed.LocationNotesParts.label
import unnamed.LocationNotesParts.rememberSaveableValue

/**
 * A one-argument callback shape, used for onTextChange and for the dispose effect remembered in
 * LocationNotesSheet. The cast there requires NotesDisposeEffect to fit this shape.
 */
typealias UnaryCallback = (Any?) -> Any?
typealias UiState = androidx.compose.runtime.MutableState<Any?>
/**
 * The suspend block shape handed to Effects.launchedEffect, which LocationNotesSheet fills with a
 * remembered NotesLoadEffect.
 */
typealias EffectBlock = suspend kotlinx.coroutines.CoroutineScope.() -> Unit

abstract class LocationNotesUi {
    companion object {
        // ─────────────────────────────────────────────────────────────────────────────
        // Id helpers
        // ─────────────────────────────────────────────────────────────────────────────

        @JvmStatic
        fun isShortHexId(id: String): Boolean {
            // Requires exactly 16 hex digits. Either letter case is accepted.
            return id.length == 16 && isHex(id)
        }

        /**
         * A 64-digit key is turned into its fingerprint, and a 16-digit id is looked up in the
         * peer store. A blank lookup result counts as not found. If no resolution applies, the
         * input comes back unchanged, so the result is never null.
         */
        @JvmStatic
        fun resolveChatKey(chatKey: String): String {
            // Trace: a 64-digit hex key goes to fingerprintFromNoiseKey. A 16-digit id whose store
            // lookup returns "abc" yields "abc". A 10-character string matches neither branch and
            // is returned as it came in. The full-key test runs first, but a string cannot be both
            // 64 and 16 characters long, so the order never changes the result.
            val resolved: String?
            if (isFullHexKey(chatKey)) {
                resolved = fingerprintFromNoiseKey(chatKey)
            } else if (isShortHexId(chatKey)) {
                // PeerRegistry.instance is read on every call, so the result reflects whatever the
                // store holds at that moment; nothing is cached here.
                var found = PeerRegistry.instance.getStore().fingerprintFor(chatKey)
                if (found == null || StringOps.isBlank(found)) {
                    found = null
                }
                resolved = found
            } else {
                resolved = null
            }
            return resolved ?: chatKey
        }

        // ─────────────────────────────────────────────────────────────────────────────
        // Main composables
        // ─────────────────────────────────────────────────────────────────────────────

        @JvmStatic
        fun LocationNotesSheet(
            geohash: String?,
            subtitle: String?,
            nickname: String?,
            onDismiss: Action,
            modifier: UiModifier?,
            hq: UiComposer,
            changed: Int,
        ) {
            // Every path must end the restart group opened here. Each startReplaceGroup and
            // startNode below must be closed by its own end call in reverse order of opening, or
            // later groups read the wrong slots.
            hq.startRestartGroup(1107186130)
            var dirty: Int
            // Each parameter owns three bits of changed, starting at bit 1: geohash bits 1–3,
            // subtitle 4–6, nickname 7–9, onDismiss 10–12, modifier 13–15. A zero field means the
            // caller gave no answer, so the composer is asked and 4 (changed) or 2 (same) is
            // stored.
            if ((changed and 6) == 0) {
                dirty = (if (hq.changed(geohash)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // Nickname is compared by equality. An unchanged nickname sets 128 and a changed one
            // sets 256, both inside bits 7–9.
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (hq.changed(nickname)) 256 else 128
            }
            // 0x6000 fills the modifier slot without comparing it. subtitle's slot (0x30) is never
            // filled, so neither subtitle nor modifier affects whether the sheet is skipped.
            val dirtyAll = (if ((changed and 0xc00) == 0) dirty or (if (hq.changedInstance(onDismiss)) 2048 else 1024) else dirty) or 0x6000
            val finalModifier: UiModifier?
            if ((dirtyAll and 0x2483) == 9346 && hq.isSkipping()) {
                hq.skipToGroupEnd()
                // On a skipped pass the caller's modifier is handed on to the restart lambda
                // unchanged.
                finalModifier = modifier
            } else {
                val defaultModifier = EmptyModifier.instance
                val context = hq.consume(AndroidCompositionLocals_androidKt.c) as Context
                val colors = hq.consume(ThemeLocals.localColors) as AppColors
                TextColors.isDark(hq)
                hq.startReplaceGroup(1849434622)
                // getInstance runs only while the slot is empty. Every later pass reads the stored
                // object back from the slot table.
                var managerSlot = hq.rememberedValue()
                val empty = ComposerConstants.empty
                if (managerSlot == empty) {
                    managerSlot = LocationNotesManager.getInstance()
                    hq.updateRememberedValue(managerSlot)
                }
                val manager = managerSlot as LocationNotesManager
                var namesSlot = ComposerHelpers.endAndRemember(hq, false, 1849434622)
                if (namesSlot == empty) {
                    // The names provider is built from the consumed Context only the first time.
                    // The slot is checked only against empty, so a later Context change does not
                    // rebuild it.
                    namesSlot = LocationNamesProvider.getInstance(context)
                    hq.updateRememberedValue(namesSlot)
                }
                val namesProvider = namesSlot as LocationNamesProvider
                hq.end(false)
                // Each manager flow becomes a state object. Its value is read below or inside the
                // sheet content, so the reading code follows later emissions.
                val notesState = StateCollector.collectAsState(manager.notes, hq)
                val relayState = StateCollector.collectAsState(manager.statusFlow, hq)
                val loadingState = StateCollector.collectAsState(manager.isSubscribedFlow, hq)
                val errorState = StateCollector.collectAsState(manager.errorMessage, hq)
                val dialogState = StateCollector.collectStateFlow(manager.hasLocationFlow, hq)
                // The note count shown in the header comes from the current list size.
                val size = (notesState.value as List<*>).size
                // The replace group wraps the conditional dialog so that its remembered slots
                // appear and disappear as one block, and the slots read after it keep their
                // positions either way.
                hq.startReplaceGroup(-1145983579)
                // The dialog exists only while the manager's showDialog flow is true.
                if (dialogState.value as Boolean) {
                    val dialogColor = colors.surface
                    val elevation = 8f
                    hq.startReplaceGroup(1849434622)
                    var dismissSlot = hq.rememberedValue()
                    // The dismiss action captures only a constant, so it is created once and never
                    // rebuilt.
                    if (dismissSlot == empty) {
                        dismissSlot = DialogDismissAction(8)
                        hq.updateRememberedValue(dismissSlot)
                    }
                    val dismissAction = dismissSlot as Action
                    hq.end(false)
                    // Each dialog slot lambda is wrapped by rememberLambda under its own key. The
                    // manager and colors it captures are the ones from this pass.
                    UiBuilders.alertDialog(dismissAction, ComposeFactories.rememberLambda(1374984293, DialogTextContent(0, manager), hq), null,
                        ComposeFactories.rememberLambda(-820244573, SlotContent(4, manager, colors, false), hq), null,
                        ComposeFactories.rememberLambda(1279493857, ColoredSlot(colors, 8), hq),
                        ComposeFactories.rememberLambda(-1965604224, ColoredSlot(colors, 9), hq), null, dialogColor, 0L,
                        0L, 0L, elevation, null, hq, 1772598, 384, 11924)
                }
                hq.end(false)
                // The provider's stats are a map keyed by LocationLevel, and only the BUILDING and
                // BLOCK entries are read.
                val namesState = StateCollector.collectStateFlow(namesProvider.stats, hq)
                // Building name first, then block name. An empty string counts as missing at both
                // levels, so placeName ends up null or non-empty.
                var placeName = (namesState.value as Map<*, *>)[LocationLevel.BUILDING] as String?
                if (placeName != null) {
                    // Example: BUILDING "" with BLOCK "Park" gives "Park". BUILDING "Hall" gives
                    // "Hall" without reading BLOCK. Both missing gives null, and the header then
                    // shows no place row.
                    if (placeName.length <= 0) {
                        placeName = null
                    }
                    if (placeName == null) {
                        val blockName = (namesState.value as Map<*, *>)[LocationLevel.BLOCK] as String?
                        placeName = if (blockName != null && blockName.length > 0) blockName else null
                    }
                } else {
                    val blockName = (namesState.value as Map<*, *>)[LocationLevel.BLOCK] as String?
                    placeName = if (blockName != null && blockName.length > 0) blockName else null
                }
                // No inputs are passed, so no key change in this call resets the stored text.
                val inputs = arrayOf<Any?>()
                hq.startReplaceGroup(1849434622)
                var factorySlot = hq.rememberedValue()
                if (factorySlot == empty) {
                    // TextStateFactory is remembered once so the same factory instance reaches
                    // rememberSaveableValue on every pass.
                    factorySlot = TextStateFactory(6)
                    hq.updateRememberedValue(factorySlot)
                }
                val textFactory = factorySlot as Action
                hq.end(false)
                val textState = rememberSaveableValue(inputs, null, textFactory, hq, 3072, 6) as UiState
                // Whitespace-only text cannot be sent, and nothing can be sent while no relays are
                // available.
                val canSend = StringOps.trim(textState.value as String).toString().length > 0 &&
                    (relayState.value as NoteRelayStatus) != NoteRelayStatus.NO_RELAYS
                val scope = ScopeHelpers.rememberScope(hq)
                hq.startReplaceGroup(-1633490746)
                // The load effect is rebuilt when the manager instance changes or when geohash is
                // flagged changed (slot value 4).
                val loadInvalid = hq.changedInstance(manager) or ((dirtyAll and 0xe) == 4)
                // The slot holds the effect block itself, so the same block is reused until one of
                // the two conditions marks it stale. The geohash test is true only when its field
                // holds exactly 4; a stored 2 or 6 does not rebuild.
                var loadSlot = hq.rememberedValue()
                if (loadInvalid || loadSlot == empty) {
                    loadSlot = NotesLoadEffect(manager, geohash, null)
                    hq.updateRememberedValue(loadSlot)
                }
                val loadEffect = loadSlot as EffectBlock
                hq.end(false)
                // Keyed on geohash, so a new geohash cancels the running load and starts another.
                Effects.launchedEffect(hq, loadEffect, geohash)
                hq.startReplaceGroup(5004770)
                // The dispose callback is rebuilt only when the manager instance changes. A
                // geohash change alone keeps the same callback but still restarts the effect below
                // through its key.
                val managerChanged = hq.changedInstance(manager)
                var disposeSlot = hq.rememberedValue()
                if (managerChanged || disposeSlot == empty) {
                    disposeSlot = NotesDisposeEffect(manager, 1)
                    hq.updateRememberedValue(disposeSlot)
                }
                val disposeEffect = disposeSlot as UnaryCallback
                hq.end(false)
                // Keyed on geohash, so switching area or leaving the sheet disposes the previous
                // effect.
                Effects.disposableEffect(geohash, disposeEffect, hq)
                val sheetState = BottomSheets.rememberSheetState(true, hq, 6, 2)
                val sheetColor = colors.background
                val dragHandle = SheetDefaults.dragHandle
                // The content lambda receives the state objects for relay status, errors, notes
                // and loading, so the sheet body reads their latest values itself. size, placeName
                // and canSend are captured as the values computed on this pass.
                val content = ComposeFactories.rememberLambda(1675884847,
                    NotesSheetContent(geohash, size, placeName, onDismiss, textState, canSend, manager, nickname, relayState, scope,
                        errorState, notesState, loadingState), hq)
                // modalBottomSheet expects onDismiss in its slot 0 and the modifier in slot 1.
                // onDismiss flags live at bits 10–12 and the modifier at 13–15. Shifting right by
                // 9 moves them to 1–3 and 4–6, which the 0xe and 0x70 masks then pick out.
                // Example: onDismiss changed (2048) becomes 4.
                val shifted = dirtyAll shr 9
                BottomSheets.modalBottomSheet(onDismiss, defaultModifier, sheetState, 0.0f, null, sheetColor, colors.onBackground, 0.0f, 0L,
                    dragHandle, null, null, content, hq,
                    (shifted and 0xe) or 0x30000000 or (shifted and 0x70), 384, 3480)
                // On a composed pass the restart lambda receives the empty modifier used here
                // rather than the caller's modifier.
                finalModifier = defaultModifier
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                // The restart lambda re-enters LocationNotesSheet with the same arguments and the
                // original changed flags, so its dirty checks run again from the start.
                restartScope.updateScope(NotesSheetRestart(geohash, subtitle, nickname, onDismiss, finalModifier, changed))
            }
        }

        @JvmStatic
        fun NoNotesPlaceholder(changed: Int, hq: UiComposer) {
            // Draws a centered column with a faded sticky-note icon, a title and a description. It
            // uses only theme values and string resources.
            hq.startRestartGroup(982230362)
            // With no parameters, only changed being 0 and the composer skipping lets this body be
            // skipped.
            if (changed == 0 && hq.isSkipping()) {
                hq.skipToGroupEnd()
            } else {
                val colors = hq.consume(ThemeLocals.localColors) as AppColors
                val base = EmptyModifier.instance
                val fullWidth = androidx.compose.foundation.layout.d.d(base, 1.0f)
                val iconSize = 48f
                val padded = androidx.compose.foundation.layout.b.m(fullWidth, 0.0f, iconSize, 1)
                val alignment = Alignments.centerHorizontally
                // The column's children are spaced 12 apart and centered horizontally.
                val policy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(12f), alignment, hq, 54)
                val keyHash = hq.compoundKeyHash
                val locals = hq.currentLocals()
                val materialized = UiBuilders.materialize(hq, padded)
                val factory = NodeSetters.factory
                // Node steps: on first insertion a node is created from the factory, otherwise the
                // existing node is reused. Measure policy, composition locals, key hash and
                // modifier are then written, and the hq.end(true) after the last child closes the
                // node.
                hq.startNode()
                if (hq.inserting) {
                    hq.createNode(factory)
                } else {
                    hq.useNode()
                }
                NodeUpdater.set(hq, NodeSetters.setMeasurePolicy, policy)
                NodeUpdater.set(hq, NodeSetters.setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written only when the node is new or the slot's remembered value
                // differs, so an unchanged hash costs no update.
                if (hq.inserting || hq.rememberedValue() != keyHash) {
                    KeyHashHelper.applyKeyHash(keyHash, hq, keyHash, setKeyHash)
                }
                NodeUpdater.set(hq, NodeSetters.setModifier, materialized)
                // The icon is built on first use and kept in UiResources, so later calls reuse it.
                var icon = UiResources.stickyNoteIcon
                if (icon == null) {
                    val builder = VectorBuilder("Outlined.StickyNote2", false)
                    val fillType = VectorDefaults.defaultFillType
                    val fill = SolidFill(PackedColor.black)
                    // The To calls take absolute coordinates and the Relative calls take offsets
                    // from the current point. Each moveTo starts a new subpath.
                    val path = PathNodesBuilder(2)
                    path.moveTo(19.0f, 5.0f)
                    path.verticalLineToRelative(9.0f)
                    path.lineToRelative(-5.0f, 0.0f)
                    path.lineToRelative(0.0f, 5.0f)
                    path.horizontalLineTo(5.0f)
                    path.verticalLineTo(5.0f)
                    path.horizontalLineTo(19.0f)
                    path.moveTo(19.0f, 3.0f)
                    path.horizontalLineTo(5.0f)
                    path.curveTo(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
                    path.verticalLineToRelative(14.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(10.0f)
                    path.lineToRelative(6.0f, -6.0f)
                    path.verticalLineTo(5.0f)
                    path.curveTo(21.0f, 3.9f, 20.1f, 3.0f, 19.0f, 3.0f)
                    path.close()
                    path.moveTo(12.0f, 14.0f)
                    path.horizontalLineTo(7.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(5.0f)
                    path.verticalLineTo(14.0f)
                    path.close()
                    path.moveTo(17.0f, 10.0f)
                    path.horizontalLineTo(7.0f)
                    path.verticalLineTo(8.0f)
                    path.horizontalLineToRelative(10.0f)
                    path.verticalLineTo(10.0f)
                    path.close()
                    VectorBuilder.addPath(builder, path.nodes, fill)
                    icon = builder.build()
                    UiResources.stickyNoteIcon = icon
                }
                // The same 48 value is used for the column's padding argument and for the icon's
                // size, and the icon takes the accent at 0.3 alpha.
                IconWidget.icon(icon, StringResources.string(R.string.cd_no_notes, hq), androidx.compose.foundation.layout.d.k(base, iconSize),
                    PackedColor.copyWithAlpha(0.3f, 14, TextColors.accent), hq, 3456, 0)
                val title = StringResources.string(R.string.location_notes_empty_title, hq)
                val typography = TypographyLocals.localTypography
                val headline = (hq.consume(typography) as TextStyles).headline
                // The title uses the headline style at 0.6 alpha of onSurface and the description
                // uses caption at 0.4, so the description reads fainter.
                TextWidget.text(title, null, PackedColor.copyWithAlpha(0.6f, 14, colors.onSurface), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    headline, hq, 0, 0, 65530)
                val description = StringResources.string(R.string.location_notes_empty_desc, hq)
                val caption = (hq.consume(typography) as TextStyles).caption
                TextWidget.text(description, null, PackedColor.copyWithAlpha(0.4f, 14, colors.onSurface), 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0,
                    null, caption, hq, 0, 0, 65018)
                // Closes the column node opened by startNode above.
                hq.end(true)
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                // SimpleRestart gets changed plus a kind number. The same class with a different
                // kind restarts LoadingNotesIndicator.
                restartScope.updateScope(SimpleRestart(changed, 5))
            }
        }

        @JvmStatic
        fun NoticeCard(message: String, onAction: Action, hq: UiComposer, changed: Int) {
            // Draws a full-width rounded card tinted with TextColors.highlight: a 0.1 alpha fill
            // and a 1-unit border at 0.2 alpha. The SlotContent lambda receives message and
            // onAction.
            hq.startRestartGroup(-1582497865)
            val dirty: Int
            // message is compared by equality in bits 1–3 and onAction by instance in bits 4–6.
            // Mask 0x13 with target 18 means both are marked same and bit 0 is clear.
            if ((changed and 6) == 0) {
                dirty = (if (hq.changed(message)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if (((if ((changed and 0x30) == 0) dirty or (if (hq.changedInstance(onAction)) 32 else 16) else dirty) and 0x13) == 18 && hq.isSkipping()) {
                hq.skipToGroupEnd()
            } else {
                val modifier = androidx.compose.foundation.layout.d.d(EmptyModifier.instance, 1.0f)
                val shape = Shapes.rounded(12)
                val tint = TextColors.highlight
                SurfaceWidget.surface(modifier, shape, PackedColor.copyWithAlpha(0.1f, 14, tint), 0L, 0.0f, 0.0f,
                    ComposeFactories.border(1f, PackedColor.copyWithAlpha(0.2f, 14, tint)),
                    ComposeFactories.rememberLambda(1762999698, SlotContent(5, message, onAction), hq), hq, 14156166, 56)
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(CardRestart(message, onAction, changed, 1))
            }
        }

        /** NoticeCard under the name SettingsLambda (kind 3) calls it by. */
        @JvmStatic
        fun noteRow(message: String, onAction: Action, hq: UiComposer, changed: Int) = NoticeCard(message, onAction, hq, changed)

        @JvmStatic
        fun LoadingNotesIndicator(changed: Int, hq: UiComposer) {
            // Shows a progress indicator with a loading label beneath. The indicator color pulses
            // between 0.3 and 0.7 alpha unless system animations are off.
            hq.startRestartGroup(-1150630133)
            if (changed == 0 && hq.isSkipping()) {
                hq.skipToGroupEnd()
            } else {
                val motionMarker = ReducedMotion.marker
                hq.startReplaceGroup(683058293)
                val context = hq.consume(AndroidCompositionLocals_androidKt.c) as Context
                // The two nested replace groups opened here are closed by the two end calls after
                // the read. The inner group holds only the remembered flag.
                hq.startReplaceGroup(5004770)
                val contextChanged = hq.changed(context)
                var animationSlot = hq.rememberedValue()
                // The scale is read again only when the context changes.
                if (contextChanged || animationSlot == ComposerConstants.empty) {
                    // Animations are treated as off when the system animator scale is zero
                    val disabled: Boolean = try {
                        // A missing setting counts as the default 1.0. Animations count as off
                        // only at exactly zero, and a failed read leaves them on.
                        Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f) == 0.0f
                    } catch (e: Exception) {
                        false
                    }
                    // The slot stores the Boolean, so later passes read it without touching
                    // Settings until the context differs.
                    animationSlot = disabled
                    hq.updateRememberedValue(animationSlot)
                }
                val animationsOff = animationSlot as Boolean
                hq.end(false)
                hq.end(false)
                // The animation is created only when animations are on, inside its own replace
                // group. Toggling the setting swaps this group's contents instead of shifting
                // later slots.
                hq.startReplaceGroup(-1948956193)
                // With animations off, alpha stays at 0.5, the midpoint of the 0.3..0.7 pulse.
                // Otherwise it runs 800 ms each way and reverses.
                val alpha = if (animationsOff) 0.5f
                else (ComposeOps.animateFloat(ComposeOps.rememberInfiniteTransition("loading", hq, 0), 0.3f, 0.7f,
                    UiBuilders.infiniteRepeatable(UiBuilders.tween(800, 0, null, 6), RepeatStyle.Reverse, 4), "pulse", hq, 29112, 0).state.value as Number).toFloat()
                hq.end(false)
                val base = EmptyModifier.instance
                val fullWidth = androidx.compose.foundation.layout.d.d(base, 1.0f)
                val indicatorSize = 32f
                val padded = androidx.compose.foundation.layout.b.m(fullWidth, 0.0f, indicatorSize, 1)
                val alignment = Alignments.centerHorizontally
                // This is the same column layout as NoNotesPlaceholder, with 32 used both as the
                // padding argument and as the indicator size.
                val policy = ColumnPolicies.columnMeasurePolicy(Arrangements.spacedBy(12f), alignment, hq, 54)
                val keyHash = hq.compoundKeyHash
                val locals = hq.currentLocals()
                val materialized = UiBuilders.materialize(hq, padded)
                val factory = NodeSetters.factory
                hq.startNode()
                if (hq.inserting) {
                    hq.createNode(factory)
                } else {
                    hq.useNode()
                }
                NodeUpdater.set(hq, NodeSetters.setMeasurePolicy, policy)
                NodeUpdater.set(hq, NodeSetters.setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                if (hq.inserting || hq.rememberedValue() != keyHash) {
                    KeyHashHelper.applyKeyHash(keyHash, hq, keyHash, setKeyHash)
                }
                NodeUpdater.set(hq, NodeSetters.setModifier, materialized)
                // The indicator's accent color takes the pulsing alpha. The alpha value is read
                // during composition, so each new value recomposes this function.
                ProgressWidget.circular(androidx.compose.foundation.layout.d.k(base, indicatorSize), PackedColor.copyWithAlpha(alpha, 14, TextColors.accent), 3f, 0L, 0, hq, 390, 24)
                val label = StringResources.string(R.string.loading_location_notes, hq)
                val body = (hq.consume(TypographyLocals.localTypography) as TextStyles).body
                TextWidget.text(label, null, PackedColor.copyWithAlpha(0.5f, 14, (hq.consume(ThemeLocals.localColors) as AppColors).onSurface), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, body, hq, 0, 0, 65530)
                hq.end(true)
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(SimpleRestart(changed, 6))
            }
        }

        @JvmStatic
        fun WarningCard(onClick: Action, hq: UiComposer, changed: Int) {
            // Draws a full-width card in the warning color, with a 0.1 alpha fill, a 0.2 alpha
            // border and corner radius 16. WarningCardContent fills it and receives onClick.
            hq.startRestartGroup(-911605823)
            // Only onClick is checked, and by instance. Mask 3 with target 2 means its low bit is
            // set and the call was not forced.
            if (((if ((changed and 6) == 0) (if (hq.changedInstance(onClick)) 4 else 2) or changed else changed) and 3) == 2 && hq.isSkipping()) {
                hq.skipToGroupEnd()
            } else {
                val colors = hq.consume(ThemeLocals.localColors) as AppColors
                val modifier = androidx.compose.foundation.layout.d.d(EmptyModifier.instance, 1.0f)
                val shape = Shapes.rounded(16)
                val warning = TextColors.warning
                SurfaceWidget.surface(modifier, shape, PackedColor.copyWithAlpha(0.1f, 14, warning), 0L, 0.0f, 0.0f,
                    ComposeFactories.border(1f, PackedColor.copyWithAlpha(0.2f, 14, warning)),
                    ComposeFactories.rememberLambda(410608412, WarningCardContent(colors, onClick), hq), hq, 14156166, 56)
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(SingleArgRestart(changed, 3, onClick))
            }
        }

        /** WarningCard under the name ComposableLambda4 (kind 2) calls it by. */
        @JvmStatic
        fun CardSurface(onClick: Action, hq: UiComposer, changed: Int) = WarningCard(onClick, hq, changed)

        // ── Note card ─────────────────────────────────────────────────────────────────

        @JvmStatic
        fun NoteItem(note: LocationNote, hq: UiComposer, changed: Int) {
            // Draws one note as a rounded card holding the formatted author name, the note
            // content, an avatar color derived from the base name, and a relative or dated time
            // label. Each of these is cached in its own remembered slot.
            hq.startRestartGroup(29617062)
            // note is compared by equality, so a note whose fields are all equal counts as
            // unchanged and the card may skip.
            if (((if ((changed and 6) == 0) (if (hq.changed(note)) 4 else 2) or changed else changed) and 3) == 2 && hq.isSkipping()) {
                hq.skipToGroupEnd()
            } else {
                val colors = hq.consume(ThemeLocals.localColors) as AppColors
                val dark = TextColors.isDark(hq)
                // key() is called twice, once as the remember key and once to build the name, so
                // both calls must return the same value for the cache to stay correct.
                val authorKey = note.key()
                hq.startReplaceGroup(5004770)
                val keyChanged = hq.changed(authorKey)
                var nameSlot = hq.rememberedValue()
                val empty = ComposerConstants.empty
                if (keyChanged || nameSlot == empty) {
                    nameSlot = NameFormatter.format(note.key())
                    hq.updateRememberedValue(nameSlot)
                }
                // The formatted author name is recomputed only when key() returns a different
                // value.
                val displayName = nameSlot as String
                hq.end(false)
                hq.startReplaceGroup(5004770)
                // The card's text: the note's content (its nickname is already in key() above).
                val nickname = note.content
                val nicknameChanged = hq.changed(nickname)
                var nicknameSlot = hq.rememberedValue()
                if (nicknameChanged || nicknameSlot == empty) {
                    nicknameSlot = NameFormatter.format(nickname)
                    hq.updateRememberedValue(nicknameSlot)
                }
                val shownNickname = nicknameSlot as String
                hq.end(false)
                // The name shown beside the avatar is the first piece of the display name split on
                // '#'. If the split yields nothing, the whole name is used.
                var baseName = ListUtils.firstOrNull(StringOps.split(displayName, arrayOf("#"), 2, 2)) as String?
                if (baseName == null) {
                    // A null first piece falls back to the whole display name, so baseName is
                    // non-null from here on.
                    baseName = displayName
                }
                // The whole time-label block sits in one replace group with a nested group per
                // branch, so switching between relative and dated forms keeps later slot positions
                // stable.
                hq.startReplaceGroup(765550895)
                // createdAt holds seconds, and Date needs milliseconds.
                val createdAt = Date(note.createdAt * 1000L)
                val now = Date()
                val calendar = Calendar.getInstance()
                calendar.time = createdAt
                // Field 1 is Calendar.YEAR. It is read for both dates so a note from another year
                // can show the year.
                val createdYear = calendar.get(1)
                calendar.time = now
                val currentYear = calendar.get(1)
                // A createdAt in the future makes this negative. days then becomes 0 or less and
                // seconds falls below 60, so the label is empty.
                val ageMillis = now.time - createdAt.time
                // Whole days, truncated. Example: 6 days and 23 hours counts as 6, so it still
                // gets a relative label.
                val days = (ageMillis / 86400000).toInt()
                // Relative time label for the last week, a date after that
                val timeLabel: String
                // Example: an age of 90,000 seconds gives days 1, and because seconds is at least
                // 86,400 the days label shows 1. An age of 8 days goes to the date branch instead.
                if (days < 7) {
                    hq.startReplaceGroup(250827848)
                    val seconds = ageMillis / 1000
                    // Under a minute the label is empty.
                    if (seconds < 60L) {
                        // An empty group is still opened and closed so that this branch owns a
                        // distinct slot.
                        hq.startReplaceGroup(250907919)
                        hq.end(false)
                        timeLabel = ""
                    } else if (seconds < 3600L) {
                        hq.startReplaceGroup(1255021046)
                        // Whole minutes, truncated. Example: 3599 seconds shows 59.
                        timeLabel = StringResources.stringWithArgs(R.string.time_minutes_short, arrayOf<Any>((seconds / 60).toInt()), hq)
                        hq.end(false)
                    } else if (seconds < 86400L) {
                        hq.startReplaceGroup(1255024470)
                        // Whole hours, truncated. Example: 5400 seconds shows 1.
                        timeLabel = StringResources.stringWithArgs(R.string.time_hours_short, arrayOf<Any>((seconds / 3600).toInt()), hq)
                        hq.end(false)
                    } else {
                        hq.startReplaceGroup(1255027393)
                        timeLabel = StringResources.stringWithArgs(R.string.time_days_short, arrayOf<Any>(days), hq)
                        hq.end(false)
                    }
                    hq.end(false)
                } else {
                    hq.startReplaceGroup(1255029993)
                    // Both formatters are keyed on the same locale, each in its own group, so a
                    // locale change rebuilds both.
                    val locale = Locale.getDefault()
                    hq.startReplaceGroup(5004770)
                    val localeChanged = hq.changed(locale)
                    var shortSlot = hq.rememberedValue()
                    // The formatter is rebuilt only when the default locale changes.
                    if (localeChanged || shortSlot == empty) {
                        shortSlot = SimpleDateFormat("MMM d", locale)
                        hq.updateRememberedValue(shortSlot)
                    }
                    val shortFormat: DateFormat = shortSlot as SimpleDateFormat
                    hq.end(false)
                    hq.startReplaceGroup(5004770)
                    val localeChangedAgain = hq.changed(locale)
                    var longSlot = hq.rememberedValue()
                    if (localeChangedAgain || longSlot == empty) {
                        longSlot = SimpleDateFormat("MMM d, y", locale)
                        hq.updateRememberedValue(longSlot)
                    }
                    val longFormat: DateFormat = longSlot as SimpleDateFormat
                    hq.end(false)
                    // The year is shown only for notes created in a different calendar year than
                    // now.
                    timeLabel = (if (createdYear != currentYear) longFormat else shortFormat).format(createdAt)
                    hq.end(false)
                }
                hq.end(false)
                hq.startReplaceGroup(5004770)
                // Both change checks run before the slot is read on every pass, so the composer's
                // reads happen in the same order whether or not the first key changed.
                val baseNameChanged = hq.changed(baseName)
                val darkChanged = hq.changedBoolean(dark)
                var colorSlot = hq.rememberedValue()
                // The color is rebuilt only when baseName or the dark theme setting changes.
                if (baseNameChanged || darkChanged || colorSlot == empty) {
                    // Deterministic avatar color from the name hash
                    val hue = (baseName.hashCode() and 0xff) / 255.0f * 360.0f
                    val colorFlags = PackedColor.defaultFlags
                    val lightness: Float
                    if (dark) {
                        // Lighter shade on dark backgrounds, darker shade on light ones.
                        // Saturation is fixed at 0.6, as the range message states.
                        lightness = 0.6f
                    } else {
                        lightness = 0.45f
                    }
                    val colorSpace = ColorSpaces.srgb
                    // With hue in 0..360 and lightness fixed at 0.6 or 0.45, this check passes for
                    // every input here. It enforces the HSL bounds before any conversion runs.
                    if (!(0.0f <= hue) || !(hue <= 360.0f) || !(0.0f <= lightness) || !(lightness <= 1.0f)) {
                        Preconditions.fail("HSL (" + hue + ", 0.6, " + lightness + ") must be in range (0..360, 0..1, 0..1)")
                    }
                    // The three channels come from ColorMath.hslChannel with the same hue and
                    // lightness. Alpha is fixed at 1 and the color space is sRGB.
                    val packed = ColorFactory.colorFromComponents(ColorMath.hslChannel(hue, lightness, 0), ColorMath.hslChannel(hue, lightness, 8),
                        ColorMath.hslChannel(hue, lightness, 4), 1.0f, colorSpace)
                    val avatar = PackedColor(packed)
                    hq.updateRememberedValue(avatar)
                    colorSlot = avatar
                }
                // The avatar color is stored boxed as a PackedColor in the slot and unboxed here.
                val avatarColor = (colorSlot as PackedColor).value
                hq.end(false)
                // The background and border both switch on dark. The fill picks one of two packed
                // colors, and the border is white or black at 0.05 alpha.
                SurfaceWidget.surface(androidx.compose.foundation.layout.d.d(EmptyModifier.instance, 1.0f), Shapes.rounded(16),
                    ColorFactory.colorOf(if (dark) 4279900718L else 4294506748L),
                    0L, 0.0f, 0.0f, ComposeFactories.border(1f, PackedColor.copyWithAlpha(0.05f, 14, if (dark) PackedColor.white else PackedColor.black)),
                    ComposeFactories.rememberLambda(-1448786453, NoteItemContent(colors, shownNickname, avatarColor, baseName, timeLabel), hq), hq, 12582918, 56)
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(SingleArgRestart(changed, 2, note))
            }
        }


        @JvmStatic
        fun LocationNotesList(
            geohash: String,
            noteCount: Int,
            locationName: String?,
            relayStatus: NoteRelayStatus,
            onNotesClick: Action,
            hq: UiComposer,
            changed: Int,
        ) {
            // Draws the sheet header: a #geohash title with a pin badge and note count, an icon
            // button for onNotesClick, an optional place-name row, a description, and a relay
            // warning when no relays are available.
            hq.startRestartGroup(1764942558)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (hq.changed(geohash)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            // noteCount is compared as an Int in bits 4–6. Every parameter here takes part in the
            // skip check, unlike LocationNotesSheet.
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (hq.changedInt(noteCount)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or if (hq.changed(locationName)) 256 else 128
            }
            if ((changed and 0xc00) == 0) {
                // The relay status is compared by ordinal.
                dirty = dirty or if (hq.changedInt(relayStatus.ordinal)) 2048 else 1024
            }
            val dirtyAll = if ((changed and 0x6000) == 0) dirty or (if (hq.changedInstance(onNotesClick)) 16384 else 8192) else dirty
            // Mask 0x2493 covers bit 0 and the low bit of all five parameter fields. The target
            // 9362 requires all five marked same and no forced call.
            if ((dirtyAll and 0x2493) == 9362 && hq.isSkipping()) {
                hq.skipToGroupEnd()
            } else {
                val colors = hq.consume(ThemeLocals.localColors) as AppColors
                val base = EmptyModifier.instance
                val horizontal = androidx.compose.foundation.layout.b.m(androidx.compose.foundation.layout.d.d(base, 1.0f), 20f, 0.0f,
                    2)
                val spacing = 8f
                val padded = androidx.compose.foundation.layout.b.n(horizontal, 0.0f, spacing, 0.0f, 16f, 5)
                val top = Arrangements.top
                val start = Alignments.start
                val columnPolicy = ColumnPolicies.columnMeasurePolicy(top, start, hq, 0)
                val keyHash = hq.compoundKeyHash
                val locals = hq.currentLocals()
                val columnModifier = UiBuilders.materialize(hq, padded)
                val factory = NodeSetters.factory
                // Node nesting below: an outer column, then a spaceBetween row holding the title
                // row (pin box and text column) and the button. Each hq.end(true) closes the
                // innermost open node, so the end calls must stay in this order.
                hq.startNode()
                if (hq.inserting) {
                    hq.createNode(factory)
                } else {
                    hq.useNode()
                }
                // The four setter references are fetched once and reused for every node in this
                // header.
                val setPolicy = NodeSetters.setMeasurePolicy
                NodeUpdater.set(hq, setPolicy, columnPolicy)
                val setLocals = NodeSetters.setLocals
                NodeUpdater.set(hq, setLocals, locals)
                val setKeyHash = NodeSetters.setKeyHash
                if (hq.inserting || hq.rememberedValue() != keyHash) {
                    KeyHashHelper.applyKeyHash(keyHash, hq, keyHash, setKeyHash)
                }
                val setModifier = NodeSetters.setModifier
                NodeUpdater.set(hq, setModifier, columnModifier)
                val rowModifier = androidx.compose.foundation.layout.d.d(base, 1.0f)
                val spaceBetween = Arrangements.spaceBetween
                val centerVertically = Alignments.centerVertically
                val rowPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, centerVertically, hq, 54)
                val rowKeyHash = hq.compoundKeyHash
                val rowLocals = hq.currentLocals()
                val rowMaterialized = UiBuilders.materialize(hq, rowModifier)
                hq.startNode()
                if (hq.inserting) {
                    hq.createNode(factory)
                } else {
                    hq.useNode()
                }
                NodeUpdater.set(hq, setPolicy, rowPolicy)
                NodeUpdater.set(hq, setLocals, rowLocals)
                if (hq.inserting || hq.rememberedValue() != rowKeyHash) {
                    KeyHashHelper.applyKeyHash(rowKeyHash, hq, rowKeyHash, setKeyHash)
                }
                NodeUpdater.set(hq, setModifier, rowMaterialized)
                val titlePolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(spacing), centerVertically, hq, 54)
                val titleKeyHash = hq.compoundKeyHash
                val titleLocals = hq.currentLocals()
                val titleMaterialized = UiBuilders.materialize(hq, base)
                hq.startNode()
                if (hq.inserting) {
                    hq.createNode(factory)
                } else {
                    hq.useNode()
                }
                NodeUpdater.set(hq, setPolicy, titlePolicy)
                NodeUpdater.set(hq, setLocals, titleLocals)
                if (hq.inserting || hq.rememberedValue() != titleKeyHash) {
                    KeyHashHelper.applyKeyHash(titleKeyHash, hq, titleKeyHash, setKeyHash)
                }
                NodeUpdater.set(hq, setModifier, titleMaterialized)
                val pinSize = androidx.compose.foundation.layout.d.k(base, 36f)
                val pill = Shapes.pill
                val clipped = ComposeOps.clip(pinSize, pill)
                val accent = TextColors.accent
                val pinBackground = PackedColor.copyWithAlpha(0.15f, 14, accent)
                val circle = ColorMath.circle
                val pinModifier = androidx.compose.foundation.b.c(clipped, pinBackground, circle)
                val boxPolicy = BoxLayouts.boxMeasurePolicy(Alignments.center, false)
                val boxKeyHash = hq.compoundKeyHash
                val boxLocals = hq.currentLocals()
                val boxMaterialized = UiBuilders.materialize(hq, pinModifier)
                hq.startNode()
                if (hq.inserting) {
                    hq.createNode(factory)
                } else {
                    hq.useNode()
                }
                NodeUpdater.set(hq, setPolicy, boxPolicy)
                NodeUpdater.set(hq, setLocals, boxLocals)
                if (hq.inserting || hq.rememberedValue() != boxKeyHash) {
                    KeyHashHelper.applyKeyHash(boxKeyHash, hq, boxKeyHash, setKeyHash)
                }
                NodeUpdater.set(hq, setModifier, boxMaterialized)
                IconWidget.icon(PinIcon.get(), StringResources.string(R.string.cd_location_pin, hq), androidx.compose.foundation.layout.d.k(base, 18f), accent, hq,
                    3456, 0)
                // Closes the pin box.
                hq.end(true)
                val textPolicy = ColumnPolicies.columnMeasurePolicy(top, start, hq, 0)
                val textKeyHash = hq.compoundKeyHash
                val textLocals = hq.currentLocals()
                val textMaterialized = UiBuilders.materialize(hq, base)
                hq.startNode()
                if (hq.inserting) {
                    hq.createNode(factory)
                } else {
                    hq.useNode()
                }
                NodeUpdater.set(hq, setPolicy, textPolicy)
                NodeUpdater.set(hq, setLocals, textLocals)
                if (hq.inserting || hq.rememberedValue() != textKeyHash) {
                    KeyHashHelper.applyKeyHash(textKeyHash, hq, textKeyHash, setKeyHash)
                }
                NodeUpdater.set(hq, setModifier, textMaterialized)
                // The title is the geohash with a leading '#', so an empty geohash shows just '#'.
                val tag = "#" + geohash
                val typography = TypographyLocals.localTypography
                val headline = (hq.consume(typography) as TextStyles).headline
                TextWidget.text(tag, null, accent, 0L, null, FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, headline, hq, 196992, 0,
                    65498)
                val countArgs = arrayOf<Any>(noteCount)
                // The plural form is chosen by noteCount, which is also the format argument.
                val countText = UiResources.resources(hq).getQuantityString(R.plurals.location_notes_count, noteCount, *countArgs)
                val label = (hq.consume(typography) as TextStyles).label
                TextWidget.text(countText, null, PackedColor.copyWithAlpha(0.6f, 14, colors.onSurface), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, label, hq, 0, 0, 65530)
                // The first end closes the text column and the second closes the title row.
                hq.end(true)
                hq.end(true)
                val buttonSize = 48f
                ComposeOps.iconButton(onNotesClick, androidx.compose.foundation.b.c(ComposeOps.clip(androidx.compose.foundation.layout.d.n(base, buttonSize, buttonSize, 0.0f, 12),
                    pill), colors.surface, circle), false, null, null, ComposeFactories.rememberLambda(2108722119, ColoredSlot(colors, 10), hq), hq,
                    ((dirtyAll shr 12) and 0xe) or 0x30000, 28)
                // Closes the header row that holds the title and the button.
                hq.end(true)
                val shownName: String?
                if (locationName != null && locationName.length > 0) {
                    shownName = locationName
                } else {
                    shownName = null
                }
                // The optional place row sits in its own replace group, so later slots do not move
                // when the name appears or disappears.
                hq.startReplaceGroup(2085140931)
                val onSurface = colors.onSurface
                if (shownName != null) {
                    SpacerWidget.spacer(hq, androidx.compose.foundation.layout.d.e(base, 12f))
                    val namePolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(6f), centerVertically, hq, 54)
                    val nameKeyHash = hq.compoundKeyHash
                    val nameLocals = hq.currentLocals()
                    val nameMaterialized = UiBuilders.materialize(hq, base)
                    hq.startNode()
                    if (hq.inserting) {
                        hq.createNode(factory)
                    } else {
                        hq.useNode()
                    }
                    NodeUpdater.set(hq, setPolicy, namePolicy)
                    NodeUpdater.set(hq, setLocals, nameLocals)
                    if (hq.inserting || hq.rememberedValue() != nameKeyHash) {
                        KeyHashHelper.applyKeyHash(nameKeyHash, hq, nameKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(hq, setModifier, nameMaterialized)
                    IconWidget.icon(PlaceIcon.get(), StringResources.string(R.string.cd_location_indicator, hq), androidx.compose.foundation.layout.d.k(base, 14f),
                        PackedColor.copyWithAlpha(0.7f, 14, accent), hq, 3456, 0)
                    val body = (hq.consume(typography) as TextStyles).body
                    TextWidget.text(shownName, null, PackedColor.copyWithAlpha(0.8f, 14, onSurface), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, body,
                        hq, 0, 0, 65530)
                    hq.end(true)
                }
                hq.end(false)
                // This spacer is always drawn, so the description keeps the 8 gap whether or not
                // the place row is shown.
                SpacerWidget.spacer(hq, androidx.compose.foundation.layout.d.e(base, spacing))
                val description = StringResources.string(R.string.location_notes_description, hq)
                val caption = (hq.consume(typography) as TextStyles).caption
                TextWidget.text(description, null, PackedColor.copyWithAlpha(0.5f, 14, onSurface), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, caption, hq,
                    0, 0, 65530)
                // The warning row gets its own replace group for the same reason as the place row.
                hq.startReplaceGroup(2085175655)
                // The relay warning row appears only when no relays are available.
                if (relayStatus == NoteRelayStatus.NO_RELAYS) {
                    // The same 4 is used for the spacer above the warning row and for the gap
                    // between its icon and text.
                    val gap = 4f
                    SpacerWidget.spacer(hq, androidx.compose.foundation.layout.d.e(base, gap))
                    val warningPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(gap), centerVertically, hq, 54)
                    val warningKeyHash = hq.compoundKeyHash
                    val warningLocals = hq.currentLocals()
                    val warningMaterialized = UiBuilders.materialize(hq, base)
                    hq.startNode()
                    if (hq.inserting) {
                        hq.createNode(factory)
                    } else {
                        hq.useNode()
                    }
                    NodeUpdater.set(hq, setPolicy, warningPolicy)
                    NodeUpdater.set(hq, setLocals, warningLocals)
                    if (hq.inserting || hq.rememberedValue() != warningKeyHash) {
                        KeyHashHelper.applyKeyHash(warningKeyHash, hq, warningKeyHash, setKeyHash)
                    }
                    NodeUpdater.set(hq, setModifier, warningMaterialized)
                    val warningIcon = WarningIcon.get()
                    val warningDescription = StringResources.string(R.string.cd_relay_warning, hq)
                    val warningIconModifier = androidx.compose.foundation.layout.d.k(base, 12f)
                    val warningColor = TextColors.warning
                    IconWidget.icon(warningIcon, warningDescription, warningIconModifier, warningColor, hq, 3456, 0)
                    TextWidget.text(StringResources.string(R.string.location_notes_relays_unavailable, hq), null, warningColor, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, (hq.consume(typography) as TextStyles).label, hq, 384, 0, 65530)
                    hq.end(true)
                }
                hq.end(false)
                // Closes the outer column.
                hq.end(true)
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                // HeaderRestart is cast to the two-argument function type that updateScope takes.
                // It receives all five arguments and the original changed flags.
                restartScope.updateScope(HeaderRestart(geohash, noteCount, locationName, relayStatus, onNotesClick, changed) as (UiComposer, Int) -> Unit)
            }
        }

        @JvmStatic
        fun NoteInputBar(text: String, onTextChange: UnaryCallback, canSend: Boolean, onSend: Action, hq: UiComposer, changed: Int) {
            // Draws a gradient divider and, below it, a full-width surface whose InputBarContent
            // lambda holds the text and send controls. The colors depend on the dark theme and on
            // canSend.
            hq.startRestartGroup(-1192355847)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (hq.changed(text)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or if (hq.changedInstance(onTextChange)) 32 else 16
            }
            if ((changed and 0x180) == 0) {
                // canSend is compared as a Boolean in bits 7–9.
                dirty = dirty or if (hq.changedBoolean(canSend)) 256 else 128
            }
            // Mask 0x493 with target 1170 requires all four parameters marked same and no forced
            // call.
            if (((if ((changed and 0xc00) == 0) dirty or (if (hq.changedInstance(onSend)) 2048 else 1024) else dirty) and 0x493) == 1170 && hq.isSkipping()) {
                hq.skipToGroupEnd()
            } else {
                val colors = hq.consume(ThemeLocals.localColors) as AppColors
                val dark = TextColors.isDark(hq)
                // The field background switches on dark between two packed colors. It is passed
                // into the content lambda rather than applied to the surface.
                val fieldBackground = ColorFactory.colorOf(if (dark) 4279900718L else 4294309370L)
                // The border uses the accent at 0.5 alpha while sending is possible, and the
                // outline at 0.15 otherwise.
                val borderColor = if (canSend) PackedColor.copyWithAlpha(0.5f, 14, TextColors.accent) else PackedColor.copyWithAlpha(0.15f, 14, colors.outline)
                val base = EmptyModifier.instance
                val dividerModifier = androidx.compose.foundation.layout.d.e(androidx.compose.foundation.layout.d.d(base, 1.0f), 1f)
                val transparent = PackedColor.transparent
                // Divider fading out at both ends
                val stops = arrayOf(
                    PackedColor(transparent),
                    PackedColor(PackedColor.copyWithAlpha(0.2f, 14, colors.outline)),
                    PackedColor(transparent),
                )
                // The three stops go through ArrayUtils.listOf into EmptyMarker.gradientOf, and
                // the result is combined with the divider modifier for the box.
                BoxLayouts.box(androidx.compose.foundation.b.b(dividerModifier, EmptyMarker.gradientOf(ArrayUtils.listOf(stops))), hq, 0)
                val barModifier = androidx.compose.foundation.layout.d.d(base, 1.0f)
                // Every value the bar needs, including text and onTextChange, is captured by the
                // content lambda. This function keeps no state of its own, so the caller owns the
                // text.
                val content = ComposeFactories.rememberLambda(1611472446, InputBarContent(fieldBackground, borderColor, canSend, onSend, colors, text, onTextChange, dark), hq)
                SurfaceWidget.surface(barModifier, null, colors.surface, 0L, 0.0f, 0.0f, null, content, hq, 12582918, 122)
            }
            val restartScope = hq.endRestartGroup()
            if (restartScope != null) {
                restartScope.updateScope(InputBarRestart(text, onTextChange, canSend, onSend, changed))
            }
        }
    }
}
