/*
 * Shows the settings as a modal bottom sheet. Content collects preference flows and view-model
 * values into Compose states, passes them with callbacks to SettingsContent, and opens whichever
 * dialog a row has switched on by setting its flag. Each dialog is drawn only while its flag holds
 * true and closes by setting it back to false. The helper flag makes a closed dialog state,
 * following mirrors a flow's latest value into a state, and Ask and Choose build the confirm and
 * pick-one dialogs.
 */
package unnamed

import android.Manifest
import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import com.torrara.noghteha.MainActivity
import com.torrara.noghteha.R
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.ui.ChatViewModel
import com.torrara.noghteha.ui.viewmodel.IdentityViewModel

/**
 * The chat screen's settings sheet: the first commit's settings screen (SettingsContent in its
 * 46-argument form, the content of a Scaffold) with the states its rows read and set, and the
 * dialogs those states open (nickname, language, fingerprint, stealth level, peer-ID rotation,
 * message history, clear all data, licences), which no file of the first commit holds. Each dialog
 * hands its choice to the first commit's action for it.
 */
@OptIn(ExperimentalMaterial3Api::class)
object SettingsSheet {
    /**
     * The local context must be a MainActivity; any other context throws a ClassCastException
     * before anything is drawn.
     */
    @JvmStatic
    @Composable
    fun Content(viewModel: ChatViewModel, onPanicAsked: () -> Unit) {
        val activity = LocalContext.current as MainActivity
        val context: Context = activity
        // Going through the activity's ViewModelProvider gives the activity-scoped instance, the
        // same one other screens of that activity see.
        val identity = remember(activity) { ViewModelProvider(activity)[IdentityViewModel::class.java] }
        val scheme = MaterialTheme.colorScheme

        val nickname by viewModel.chatState.nicknameFlow.collectAsState()
        val nicknameDialog = flag()
        // Each following state is overwritten with the flow's value on every recomposition, so
        // rows read current values even when another screen changes the preference.
        val language = following(LanguagePreferenceManager.currentLanguage.collectAsState().value)
        val languageDialog = flag()
        val theme = ThemePreferenceManager.currentTheme.collectAsState().value
        val themeState = following(theme)
        // True only when the saved theme is ThemeMode.System.
        val followsSystem = following(theme == ThemeMode.System)
        val dynamicColor = following(AppearancePreferenceManager.dynamicColorEnabled.collectAsState().value)

        // Notifications: the permission the blocked banner asks for, and the four saved switches.
        val notificationsAllowed = remember { mutableStateOf<Any?>(activity.permissionManager.isGranted(Manifest.permission.POST_NOTIFICATIONS)) }
        // The user's answer to the permission prompt is written into notificationsAllowed, so the
        // notification rows redraw with the new permission state.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            notificationsAllowed.value = granted
        }
        val notificationsOn = following(NotificationSettings.notificationsEnabled.collectAsState().value)
        val soundOn = following(NotificationSettings.soundEnabled.collectAsState().value)
        val vibrationOn = following(NotificationSettings.vibrationEnabled.collectAsState().value)
        val hideContent = following(NotificationSettings.hideNotificationContent.collectAsState().value)

        // Privacy: message history, with the dialogs its switch and the clear-all card open.
        val persistence = remember { mutableStateOf<Any?>(NoghtehaDatabase.isMessagePersistenceEnabled(context)) }
        // The warning and clear-all flags start closed; rows set them to open their dialogs
        // further down.
        val persistenceWarning = flag()
        val clearDialog = flag()

        // Network: the priority chooser, the priority, proof of work and the Tor mode.
        val priority = following(Child.priority.collectAsState().value)
        val powEnabled = following(PoWPreferenceManager.enabled.collectAsState().value)
        val torMode = following(Child.savedMode.collectAsState().value)

        // Security: fingerprint, rotation, panic, stealth level, reliable mode and courier.
        val reliable = remember(context) { PreferenceStore.getInstance(context) }
        val courier = remember(context) { ServiceHolder.instanceLock.provideRepository(context) }
        val stealth = remember(context) { StealthSettings.getInstance(context) }
        // Computed once for each identity instance rather than on every recomposition.
        val fingerprint = remember(identity) { identity.getMyFingerprint() }
        val fingerprintDialog = flag()
        // Seeded from the identity once and not tied to a flow, so it changes only when a row or
        // the rotation warning sets it.
        val rotation = remember(identity) { mutableStateOf<Any?>(identity.isPeerIDRotationEnabled()) }
        val rotationWarning = flag()
        val panicAsked = flag()
        val stealthLevel = following(stealth.stealthLevel.collectAsState().value)
        val stealthDialog = flag()
        val reliableOn = following(reliable.flow.collectAsState().value)
        val courierOn = following(courier.enabledState.collectAsState().value)
        // Opens the licences dialog at the end of Content.
        val licences = flag()

        // Dismissing the sheet goes through the view model; skipPartiallyExpanded opens the sheet
        // fully at once.
        ModalBottomSheet(onDismissRequest = { viewModel.hideSettings() }, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        // The title composable is called directly with the current composer and no changed-flags
        // bits.
        Box(Modifier.padding(horizontal = 16.dp)) { SettingsScreen.SETTINGS_TITLE.invoke(currentComposer, 0) }
        // Arguments are positional and must keep the order of SettingsContent's parameters. The
        // bare flag() calls are states only SettingsContent reads, as nothing here opens a dialog
        // for them. The remembered ValueSupplier forces a peer-ID rotation and returns Unit. The
        // result is a composable lambda called with zero padding.
        SettingsContent(
                Modifier, rememberScrollState(), { name: Any? -> identity.setNickname(name as String) }, fingerprint,
                { on: Any? -> identity.setPeerIDRotationEnabled(on as Boolean) }, (nickname as String?) ?: "",
                nicknameDialog, language, languageDialog, isSystemInDarkTheme(), context,
                themeState, followsSystem, dynamicColor,
                activity, activity.permissionManager, permissionLauncher,
                notificationsAllowed, notificationsOn, soundOn, vibrationOn, hideContent,
                activity.viewModel, flag(), flag(),
                persistence, persistenceWarning, clearDialog,
                scheme, flag(), priority, powEnabled, torMode,
                remember(identity) { object : ValueSupplier { override fun get(): Any { identity.forceRotatePeerID(); return Unit } } },
                remember(viewModel) { ChatViewModelAction(viewModel, 8) }, reliable, courier,
                fingerprintDialog, rotation, rotationWarning, panicAsked, stealthLevel, stealthDialog, reliableOn, courierOn,
                licences,
        ).invoke(PaddingValues(0.dp), currentComposer, 0)
        }

        // The flag is cleared inside SideEffect, which runs only after the composition is applied,
        // so onPanicAsked is called once rather than on every recomposition while the flag stays
        // true.
        if (panicAsked.value == true) {
            // The panic card asks first: the sheet closes and the chat screen's warning opens.
            SideEffect {
                panicAsked.value = false
                onPanicAsked()
            }
        }
        // The input and error states are remembered inside this branch, so they are dropped when
        // the dialog closes and the input is seeded from the current nickname each time it opens.
        if (nicknameDialog.value == true) {
            val input = remember { mutableStateOf<Any?>((nickname as String?) ?: "") }
            // Null means no error; typing clears it, and the red text and error outline go away
            // with it.
            val error = remember { mutableStateOf<Any?>(null) }
            Ask(nicknameDialog, { ScreenLambda.NICKNAME_DIALOG_TITLE.invoke(currentComposer, 0) }, {
                Column(Modifier.fillMaxWidth()) {
                    OutlinedTextField(input.value as String, { input.value = it; error.value = null },
                        Modifier.fillMaxWidth().testTag("nickname_input"), placeholder = { SettingsScreen.NICKNAME_HINT.invoke(currentComposer, 0) },
                        isError = error.value != null, singleLine = true)
                    (error.value as String?)?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                }
            }) {
                // The first commit's check (ActionRunner2 kind 4); a valid name goes through ViewActions' nickname change.
                ActionRunner2(context, ViewActions({ name: String -> identity.setNickname(name) }, context, nicknameDialog, 14), input, error, 4).get()
            }
        }
        // The options follow AppLanguage.values() order, and the current language state decides
        // which one gets the check mark.
        if (languageDialog.value == true) {
            Choose(languageDialog, { SettingsScreen.SELECT_LANGUAGE_TITLE.invoke(currentComposer, 0) }, null, AppLanguage.values().toList(), language.value,
                label = { option ->
                    when (option) {
                        // SYSTEM is the only label taken from resources, and ENGLISH has a fixed
                        // label; every other option gets the else branch's fixed text.
                        AppLanguage.SYSTEM -> stringResource(R.string.settings_language_system)
                        AppLanguage.ENGLISH -> "English"
                        else -> "فارسی"
                    }
                }) { option -> SwitchingCallback(25, activity, languageDialog).invoke(option) }
        }
        // The fingerprint is shown in groups of 8 characters; for example "0123456789abcdef"
        // becomes "01234567 89abcdef". SelectionContainer lets the user select and copy it.
        if (fingerprintDialog.value == true) {
            AlertDialog(
                onDismissRequest = { fingerprintDialog.value = false },
                confirmButton = { TextButton(onClick = { fingerprintDialog.value = false }) { Text(stringResource(android.R.string.ok)) } },
                title = { SettingsScreen.FINGERPRINT_DIALOG_TITLE.invoke(currentComposer, 0) },
                text = { SelectionContainer { Text(fingerprint.chunked(8).joinToString(" "), fontFamily = FontFamily.Monospace) } },
            )
        }
        if (stealthDialog.value == true) {
            // The levels, titles and details lists are matched by index, so they must keep the
            // same length and order. A level's position picks its strings, and for STEALTH, at
            // index 1, the action kind becomes 13.
            val levels = listOf(StealthLevel.NORMAL, StealthLevel.STEALTH, StealthLevel.MAXIMUM)
            val titles = listOf(R.string.settings_stealth_normal, R.string.settings_stealth_reduced, R.string.settings_stealth_maximum)
            val details = listOf(R.string.settings_stealth_normal_desc, R.string.settings_stealth_reduced_desc, R.string.settings_stealth_maximum_desc)
            Choose(stealthDialog, { SettingsScreen.STEALTH_DIALOG_TITLE.invoke(currentComposer, 0) }, stringResource(R.string.settings_stealth_dialog_desc),
                levels, stealthLevel.value, { stringResource(titles[levels.indexOf(it)]) }, { stringResource(details[levels.indexOf(it)]) }) { option ->
                // The first commit's choice actions (EnumArgInvoker kinds 12-14) hand the level to its save (SwitchingCallback kind 26).
                EnumArgInvoker(12 + levels.indexOf(option), SwitchingCallback(26, stealth, stealthDialog)).get()
            }
        }
        // Only OK turns rotation off; cancel or dismiss closes the warning and leaves rotation on.
        if (rotationWarning.value == true) {
            Ask(rotationWarning, { SettingsScreen.PEER_ID_ROTATION_WARNING_TITLE.invoke(currentComposer, 0) },
                { SettingsScreen.PEER_ID_ROTATION_WARNING_DESC.invoke(currentComposer, 0) }) {
                // The local state is set as well, because rotation does not follow a flow and
                // would otherwise keep showing the old value.
                rotation.value = false
                identity.setPeerIDRotationEnabled(false)
                rotationWarning.value = false
            }
        }
        if (persistenceWarning.value == true) {
            Ask(persistenceWarning, { SettingsScreen.PERSISTENCE_WARNING_TITLE.invoke(currentComposer, 0) },
                { SettingsScreen.PERSISTENCE_WARNING_DESC.invoke(currentComposer, 0) }) {
                // The persistence and warning states are handed to the action, since Ask does not
                // close the dialog itself.
                ChatActionContinuation(context, persistence, persistenceWarning, 11).get()
            }
        }
        if (clearDialog.value == true) {
            Ask(clearDialog, { SettingsScreen.CLEAR_DATA_CONFIRM_TITLE.invoke(currentComposer, 0) },
                { SettingsScreen.CLEAR_DATA_CONFIRM_DESC.invoke(currentComposer, 0) }) {
                // The dialog is closed first, then all data is cleared through the view model;
                // cancel or dismiss clears nothing.
                clearDialog.value = false
                viewModel.panicClearAllData()
            }
        }
        if (licences.value == true) {
            Dialog(onDismissRequest = { licences.value = false }) {
                Surface(shape = MaterialTheme.shapes.large) {
                    // The remembered content lambda is keyed on the configuration and the scroll
                    // state, so it is rebuilt only when one of them changes.
                    val configuration = LocalConfiguration.current
                    val scroll = rememberScrollState()
                    remember(configuration, scroll) { LicensesContent(Modifier, WideScreenRules.b(configuration), scroll, configuration) }
                        .invoke(PaddingValues(0.dp), currentComposer, 0)
                }
            }
        }
    }

    /** A dialog state, closed at first. */
    @Composable
    private fun flag(): MutableState<Any?> = remember { mutableStateOf<Any?>(false) }

    /** A state holding the latest [value] of a flow the app keeps. */
    @Composable
    private fun following(value: Any?): MutableState<Any?> = remember { mutableStateOf(value) }.apply { this.value = value }

    /** A confirm dialog: [onConfirm] runs on OK, cancel closes [open]. */
    @Composable
    private fun Ask(open: MutableState<Any?>, title: @Composable () -> Unit, text: @Composable () -> Unit, onConfirm: () -> Unit) {
        // The OK button runs onConfirm only and does not close the dialog, so each caller must
        // clear the flag itself or hand it to its action. Cancel and an outside tap clear it
        // directly.
        AlertDialog(
            onDismissRequest = { open.value = false },
            confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(android.R.string.ok)) } },
            dismissButton = { TextButton(onClick = { open.value = false }) { Text(stringResource(R.string.cd_cancel)) } },
            title = title,
            text = text,
        )
    }

    /** A dialog listing [options] under [intro], the [current] one marked; a tap hands it to [onPick]. */
    @Composable
    private fun <T> Choose(
        open: MutableState<Any?>, title: @Composable () -> Unit, intro: String?, options: List<T>, current: Any?,
        label: @Composable (T) -> String, detail: @Composable (T) -> String? = { null }, onPick: (T) -> Unit,
    ) {
        // The only button is cancel; a pick closes the dialog only through onPick, which is why
        // the language and stealth callers hand their flag along.
        AlertDialog(
            onDismissRequest = { open.value = false },
            confirmButton = { TextButton(onClick = { open.value = false }) { Text(stringResource(R.string.cd_cancel)) } },
            title = title,
            text = {
                Column {
                    // A null intro, as in the language dialog, draws no introduction line.
                    intro?.let { Text(it, Modifier.padding(bottom = 8.dp), style = MaterialTheme.typography.bodyMedium) }
                    for (option in options) {
                        val text = label(option)
                        // Selection compares each option with current by equals. The RadioButton
                        // role lets accessibility services announce the rows as radio choices.
                        Column(Modifier.fillMaxWidth().selectable(option == current, role = Role.RadioButton) { onPick(option) }.padding(vertical = 8.dp)) {
                            // The selected option is marked by a check-mark prefix rather than by
                            // a radio button widget.
                            Text(if (option == current) "✓ $text" else text, style = MaterialTheme.typography.bodyLarge)
                            // With the default detail, which returns null, each option has a
                            // single line.
                            detail(option)?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                        }
                    }
                }
            },
        )
    }
}
