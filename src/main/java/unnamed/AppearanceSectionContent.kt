package unnamed

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.torrara.noghteha.R

/**
 * Body of the settings screen's appearance section (SettingsContent hands it to DX.m under
 * "settings_appearance_section"): the System/Light/Dark choice, applied through
 * SettingsActionHandler (kinds 0-2, which save it for the next start). While the theme follows the
 * system, a caption names the look the system gives now. Below it the dynamic-colour switch
 * (AppearancePreferenceManager, saved as "dynamic_color_enabled" where the application reads it at start).
 */
class AppearanceSectionContent(
    val isDarkTheme: Boolean,
    val context: Context,
    /** The ThemeMode shown as chosen. */
    val themeMode: MutableState<Any?>,
    /** Whether the theme follows the system (the System choice). */
    val followsSystem: MutableState<Any?>,
    /** Whether the colours follow the wallpaper (Material You dynamic colour). */
    val dynamicColor: MutableState<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    private val body: @Composable ColumnScope.() -> Unit = {
        val mode = themeMode.value as ThemeMode
        Text(stringResource(R.string.settings_select_theme), Modifier.padding(horizontal = 4.dp))
        Row(Modifier.padding(horizontal = 4.dp, vertical = 4.dp)) {
            for (option in ThemeMode.values()) {
                FilterChip(
                    selected = option == mode,
                    onClick = {
                        SettingsActionHandler(context, option.ordinal).get2()
                        themeMode.value = option
                        followsSystem.value = option == ThemeMode.System
                    },
                    label = { Text(stringResource(labelOf(option))) },
                    modifier = Modifier.padding(end = 8.dp),
                )
            }
        }
        if (followsSystem.value as Boolean) {
            val look = stringResource(if (isDarkTheme) R.string.about_dark else R.string.about_light)
            Text(stringResource(R.string.about_system) + " (" + look + ")", Modifier.padding(horizontal = 4.dp), style = MaterialTheme.typography.bodySmall)
        }
        WindowUtils.ToggleRow(stringResource(R.string.settings_dynamic_color), stringResource(R.string.settings_dynamic_color_desc), dynamicColor.value as Boolean, { on ->
            context.createDeviceProtectedStorageContext().getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("dynamic_color_enabled", on).apply()
            AppearancePreferenceManager.dynamicColorEnabled.value = on
            dynamicColor.value = on
        })
    }
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // The compiler keeps a composable lambda as a ComposableLambda (a Function2 first, so a
        // Function3 cast would fail its arity check).
        (body as ComposableLambda).invoke(scope as ColumnScope, composer as Composer, (changed as Number).toInt())
        return Unit
    }

    private fun labelOf(mode: ThemeMode): Int = when (mode) {
        ThemeMode.System -> R.string.about_system
        ThemeMode.Light -> R.string.about_light
        ThemeMode.Dark -> R.string.about_dark
    }
}
