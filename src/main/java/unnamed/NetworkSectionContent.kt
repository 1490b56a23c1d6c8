package unnamed

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.res.stringResource
import com.torrara.noghteha.R

/**
 * Body of the settings screen's network section (SettingsContent, "settings_network_section"):
 * the network-priority row (how relays are reached: Tor, direct or not at all) opens the four
 * choices; a pick is saved through Child.savePriority, which the Tor manager follows. Below it the
 * proof-of-work switch for location channels (PoWPreferenceManager).
 */
class NetworkSectionContent(
    /** Accent colours for the chosen priority. */
    val colors: ColorScheme,
    val context: Context,
    /** Whether the four priority choices are open. */
    val chooserOpen: MutableState<Any?>,
    /** The NetworkPriority shown as chosen. */
    val priority: MutableState<Any?>,
    /** Whether proof of work is on. */
    val powEnabled: MutableState<Any?>,
    /** The NetworkPriority before the last pick (null until a pick). */
    val previousPriority: MutableState<Any?>,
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
                    previousPriority.value = current
                    Child.savePriority(context, option)
                    priority.value = option
                    chooserOpen.value = false
                }
            }
        }
        WindowUtils.ToggleRow(stringResource(R.string.about_pow), stringResource(R.string.about_pow_tip), powEnabled.value as Boolean, { on ->
            PoWPreferenceManager.setPowEnabled(on)
            powEnabled.value = on
        })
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
