package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.torrara.noghteha.R

/**
 * The onboarding screens the navigation graph's routes show (AppNavGraph): language choice,
 * permission explanation, the Bluetooth / location / battery-optimization checks, the error
 * screen (the loading routes use CommonUtils.LoadingIndicator). Actions come in as the route bodies' ValueSupplier / Function1 callbacks.
 */
object OnboardingScreens {

    /** A centered column with a title, a body text and the screen's buttons. */
    @Composable
    private fun StepLayout(modifier: Modifier, title: String, body: String, content: @Composable () -> Unit) {
        Box(modifier, contentAlignment = Alignment.Center) {
            Column(
                Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(title, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
                Text(body, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                content()
            }
        }
    }

    /** First start: the app language; the choice goes to onLanguageSelected. */
    @JvmStatic
    @Composable
    fun LanguageSelectionScreen(modifier: Modifier, onLanguageSelected: (AppLanguage) -> Unit) {
        // The first commit's screen (LanguageSelectionContent): a language is picked, then Continue
        // marks it as applying and the choice goes on.
        val haptics = LocalHapticFeedback.current
        val language = remember { mutableStateOf<AppLanguage?>(null) }
        val applying = remember { mutableStateOf(false) }
        LaunchedEffect(applying.value) { if (applying.value) language.value?.let(onLanguageSelected) }
        Box(modifier) {
            remember(haptics) { LanguageSelectionContent(600f, 24f, haptics, language, applying) }.invoke(currentComposer, 0)
        }
    }

    /** Why each permission group is needed, with its state; onContinue asks for the missing ones. */
    @JvmStatic
    @Composable
    fun PermissionExplanationScreen(modifier: Modifier, permissionManager: PermissionManager, onContinue: ValueSupplier) {
        StepLayout(modifier, stringResource(R.string.app_name), stringResource(R.string.onboarding_permissions_explanation)) {
            for (status in permissionManager.permissionStatuses()) {
                Text(
                    (if (status.isGranted) "✓ " else "• ") + stringResource(status.descriptionRes),
                    Modifier.fillMaxWidth(),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Button({ onContinue.get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.grant_permissions)) }
        }
    }

    /** Bluetooth is off or missing: enable it, check again, or grant the Bluetooth permission. */
    @JvmStatic
    @Composable
    fun BluetoothCheckScreen(
        modifier: Modifier,
        status: BluetoothStatus,
        onEnable: ValueSupplier,
        onRetry: ValueSupplier,
        onPermissions: ValueSupplier,
        isLoading: Boolean,
    ) {
        val body = if (status == BluetoothStatus.NOT_SUPPORTED) stringResource(R.string.bluetooth_not_supported) else stringResource(R.string.bluetooth_still_disabled)
        // No adapter: the request is made at once, and the status manager hands the missing adapter to the
        // failure callback, which opens the error screen with its message.
        LaunchedEffect(status) { if (status == BluetoothStatus.NOT_SUPPORTED) onEnable.get() }
        StepLayout(modifier, stringResource(R.string.bluetooth_title), body) {
            if (isLoading) {
                CircularProgressIndicator(Modifier.size(32.dp))
            } else if (status != BluetoothStatus.NOT_SUPPORTED) {
                Button({ onEnable.get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.enable_bluetooth)) }
                OutlinedButton({ onRetry.get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.check_again)) }
                TextButton({ onPermissions.get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.grant_permissions)) }
            }
        }
    }

    /** Location services are off (needed for BLE scanning up to API 30): turn them on or check again. */
    @JvmStatic
    @Composable
    fun LocationCheckScreen(modifier: Modifier, status: LocationStatus, onEnable: ValueSupplier, onRetry: ValueSupplier, isLoading: Boolean) {
        val body = if (status == LocationStatus.NOT_AVAILABLE) stringResource(R.string.location_not_available) else stringResource(R.string.location_services_still_disabled)
        StepLayout(modifier, stringResource(R.string.perm_location_system), body) {
            if (isLoading) {
                CircularProgressIndicator(Modifier.size(32.dp))
            } else if (status != LocationStatus.NOT_AVAILABLE) {
                Button({ onEnable.get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.enable_location_services)) }
                OutlinedButton({ onRetry.get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.check_again)) }
            }
        }
    }

    /** The system still optimizes the app's battery use: ask for the exemption or go on without it. */
    @JvmStatic
    @Composable
    fun BatteryOptimizationScreen(modifier: Modifier, status: BatteryOptimizationStatus, onDisable: ValueSupplier, onSkip: ValueSupplier, isLoading: Boolean) {
        StepLayout(modifier, stringResource(R.string.disable_battery_optimization), stringResource(R.string.perm_battery_desc)) {
            if (isLoading) {
                CircularProgressIndicator(Modifier.size(32.dp))
            } else {
                if (status == BatteryOptimizationStatus.ENABLED) {
                    Button({ onDisable.get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.disable_battery_optimization)) }
                }
                OutlinedButton({ onSkip.get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.skip)) }
            }
        }
    }

    /**
     * Onboarding failed with message; onRetry runs the start-up check again. Permissions refused for
     * good can only be granted on the app's settings page (SettingsActionHandler id 3).
     */
    @JvmStatic
    @Composable
    fun ErrorScreen(modifier: Modifier, message: String, onRetry: ValueSupplier) {
        val context = LocalContext.current
        val permissions = remember(context) { PermissionManager(context) }
        StepLayout(modifier, stringResource(R.string.cd_error_indicator), message) {
            if (!permissions.allGranted() && !permissions.canRequest()) {
                Button({ SettingsActionHandler(context, 3).get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.open_app_settings)) }
            }
            Button({ onRetry.get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.try_again)) }
        }
    }

    /**
     * The body of a check that found something off (Bluetooth, location services, battery
     * optimization), drawn in the given colour scheme: title, explanation, then a spinner while
     * a check runs or the step's buttons.
     */
    @Composable
    private fun CheckContent(colorScheme: ColorScheme, title: String, body: String, isLoading: Boolean, buttons: @Composable () -> Unit) {
        Column(
            Modifier.fillMaxWidth().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title, color = colorScheme.onSurface, style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
            Text(body, color = colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            if (isLoading) {
                CircularProgressIndicator(Modifier.size(32.dp), color = colorScheme.primary)
            } else {
                buttons()
            }
        }
    }

    /** Bluetooth is off: turn it on (onEnable) or check again (onRetry). */
    @JvmStatic
    @Composable
    fun BluetoothRequiredContent(onEnable: () -> Unit, onRetry: () -> Unit, colorScheme: ColorScheme, isLoading: Boolean) {
        CheckContent(colorScheme, stringResource(R.string.bluetooth_title), stringResource(R.string.bluetooth_still_disabled), isLoading) {
            Button(onEnable, Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(colorScheme.primary, colorScheme.onPrimary)) { Text(stringResource(R.string.enable_bluetooth)) }
            OutlinedButton(onRetry, Modifier.fillMaxWidth()) { Text(stringResource(R.string.check_again), color = colorScheme.primary) }
        }
    }

    /** Location services are off: turn them on (onEnable) or check again (onRetry). */
    @JvmStatic
    @Composable
    fun LocationRequiredContent(onEnable: () -> Unit, onRetry: () -> Unit, colorScheme: ColorScheme, isLoading: Boolean) {
        CheckContent(colorScheme, stringResource(R.string.perm_location_system), stringResource(R.string.location_services_still_disabled), isLoading) {
            Button(onEnable, Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(colorScheme.primary, colorScheme.onPrimary)) {
                Text(stringResource(R.string.enable_location_services))
            }
            OutlinedButton(onRetry, Modifier.fillMaxWidth()) { Text(stringResource(R.string.check_again), color = colorScheme.primary) }
        }
    }

    /**
     * The system still optimizes the app's battery use: ask for the exemption (onDisable), check
     * again (onRetry) or go on without it (onSkip).
     */
    @JvmStatic
    @Composable
    fun BatteryOptimizationContent(onDisable: ValueSupplier, onRetry: ValueSupplier, onSkip: ValueSupplier, colorScheme: ColorScheme, isLoading: Boolean) {
        CheckContent(colorScheme, stringResource(R.string.disable_battery_optimization), stringResource(R.string.perm_battery_desc), isLoading) {
            Button({ onDisable.get() }, Modifier.fillMaxWidth(), colors = ButtonDefaults.buttonColors(colorScheme.primary, colorScheme.onPrimary)) {
                Text(stringResource(R.string.disable_battery_optimization))
            }
            OutlinedButton({ onRetry.get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.check_again), color = colorScheme.primary) }
            TextButton({ onSkip.get() }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.skip), color = colorScheme.onSurfaceVariant) }
        }
    }
}
