package unnamed

import android.content.Context
import android.provider.Settings
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.torrara.noghteha.MainViewModel
import com.torrara.noghteha.R

/**
 * Body of the settings screen's background section (SettingsContent, "settings_background_section"):
 * the keep-running card (MessageContentComposable kind 0: the mesh keeps running only while the
 * system leaves the app out of battery optimization); the keep-running row opens the app's
 * auto-revoke settings (kind 8) and records that the user was sent there.
 */
class BackgroundSectionContent(
    val context: Context,
    /** Holds the battery-optimization status MainActivity reads on every resume. */
    val mainViewModel: MainViewModel,
    /** Set once the battery-optimization screen was opened from here. */
    val batteryAsked: MutableState<Any?>,
    /** Set once the auto-revoke screen was opened from here. */
    val keepRunningAsked: MutableState<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    private val body: @Composable ColumnScope.() -> Unit = {
        val status by mainViewModel.batteryOptimizationStatus.collectAsState()
        val optimized = status == BatteryOptimizationStatus.ENABLED
        // The first commit's keep-running card: its button asks for the exemption while optimization is on.
        MessageContentComposable(
            context, !optimized, CoroutineElementA.of(MaterialTheme.colorScheme),
            KeepRunningInfo(R.string.perm_battery_desc, Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS),
        ).invoke(currentComposer, 0)
        WindowUtils.settingsItem(stringResource(R.string.background_keep_running_title), null) {
            SettingsActionHandler(context, 8).get2()
            keepRunningAsked.value = true
        }
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The compiler keeps a composable lambda as a ComposableLambda (a Function2 first, so a
        // Function3 cast would fail its arity check).
        (body as ComposableLambda).invoke(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
        return Unit
    }
}
