package unnamed

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.torrara.noghteha.R

/**
 * Body of the settings screen's network section (SettingsContent, "settings_network_section"):
 * the network-priority row (how relays are reached: Tor, direct or not at all) opens the four
 * choices; a pick is saved through Child.savePriority, which the Tor manager follows. Under BALANCED
 * the Tor switch applies a Tor mode as the user's request. Below them the first commit's proof-of-work
 * item for location channels (SettingsContent mode 0: off/on and the difficulty slider).
 */
class NetworkSectionContent(
    /** Accent colours for the chosen priority. */
    val colors: ColorScheme,
    val context: Context,
    /** Whether the four priority choices are open. */
    val chooserOpen: MutableState<Any?>,
    /** The NetworkPriority shown as chosen. */
    val priority: MutableState<Any?>,
    /** Whether proof of work is on (the proof-of-work item reads the manager itself). */
    val powEnabled: MutableState<Any?>,
    /** The saved Tor ConnectionMode. */
    val torMode: MutableState<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    private val body: @Composable ColumnScope.() -> Unit = {
        val current = priority.value as NetworkPriority
        WindowUtils.settingsItem(stringResource(R.string.settings_network_priority_dialog_title), stringResource(titleOf(current))) {
            chooserOpen.value = !(chooserOpen.value as Boolean)
        }
        Text(stringResource(descOf(current)), style = MaterialTheme.typography.bodySmall, color = colors.primary)
        if (chooserOpen.value as Boolean) {
            WindowUtils.HintText(stringResource(R.string.settings_network_priority_dialog_title), stringResource(R.string.settings_network_priority_dialog_desc))
            for (option in NetworkPriority.values()) {
                val title = stringResource(titleOf(option))
                WindowUtils.settingsItem(if (option == current) "✓ $title" else title, stringResource(descOf(option))) {
                    Child.savePriority(context, option)
                    priority.value = option
                    chooserOpen.value = false
                }
            }
        }
        if (current == NetworkPriority.BALANCED) {
            WindowUtils.ToggleRow(stringResource(R.string.settings_tor), stringResource(R.string.settings_tor_desc), torMode.value == ConnectionMode.ON, { on ->
                // The mode waits in pendingValue and is applied as the user's request, as the first commit's
                // KindValueSupplier kind 6 does under BALANCED.
                val mode = (if (on) ConnectionMode.ON else ConnectionMode.OFF).name
                AppInitializer2.pendingValue.value = mode
                AppInitializer2.userRequested = true
                AppInitializer2.applyValue(mode)
                torMode.value = Child.savedMode.value
            })
        }
        val powItem = remember(context, colors) { SettingsContent(context, colors, colors, 0) }
        LazyColumn(Modifier.heightIn(max = 480.dp)) {
            item { powItem.invoke(this, currentComposer, 0) }
        }
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The compiler keeps a composable lambda as a ComposableLambda (a Function2 first, so a
        // Function3 cast would fail its arity check).
        (body as ComposableLambda).invoke(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
        return Unit
    }

    private fun titleOf(option: NetworkPriority): Int = when (option) {
        NetworkPriority.BALANCED -> R.string.settings_network_priority_balanced
        NetworkPriority.BEST_SPEED -> R.string.settings_network_priority_best_speed
        NetworkPriority.MAXIMUM_PRIVACY -> R.string.settings_network_priority_max_privacy
        NetworkPriority.OFFLINE_ONLY -> R.string.settings_network_priority_offline_only
    }

    private fun descOf(option: NetworkPriority): Int = when (option) {
        NetworkPriority.BALANCED -> R.string.settings_network_priority_balanced_desc
        NetworkPriority.BEST_SPEED -> R.string.settings_network_priority_best_speed_desc
        NetworkPriority.MAXIMUM_PRIVACY -> R.string.settings_network_priority_max_privacy_desc
        NetworkPriority.OFFLINE_ONLY -> R.string.settings_network_priority_offline_only_desc
    }
}
