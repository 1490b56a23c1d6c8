package com.torrara.noghteha

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import unnamed.AppearancePreferenceManager
import androidx.compose.material3.lightColorScheme
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navigation
import com.torrara.noghteha.ui.ChatViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.launch
import unnamed.AppNavGraph
import unnamed.BatteryOptimizationCheck
import unnamed.BatteryOptimizationManager
import unnamed.BatteryOptimizationStatus
import unnamed.BluetoothStateReceiver
import unnamed.BluetoothStatus
import unnamed.BluetoothStatusManager
import unnamed.ChatActionContinuation
import unnamed.DispatchFunction
import unnamed.ForegroundServiceStarter
import unnamed.LocalizedActivity
import unnamed.LocationStatus
import unnamed.LocationStatusManager
import unnamed.Logger
import unnamed.MainStepWorker
import unnamed.MeshService
import unnamed.OnboardingController
import unnamed.OnboardingFlowDependencies
import unnamed.OnboardingState
import unnamed.OnboardingStepAction
import unnamed.PermissionCoordinator
import unnamed.PermissionManager
import unnamed.NavigationHolder
import unnamed.RouteNavigator
import unnamed.StartupLanguageCheck
import unnamed.ThemeMode
import unnamed.ThemePreferenceManager
import unnamed.onboardingStateObserver

/**
 * The app's only launcher activity: hosts the navigation graph (AppNavGraph) and runs onboarding
 * (language, permissions, Bluetooth, location services, battery optimization) before the mesh
 * starts. It is also the SINGLE_TOP target of the mesh service notification; an intent that
 * arrives before onboarding is complete waits in [pendingIntent].
 *
 * Hilt: like the generated Hilt_ base of an @AndroidEntryPoint activity, the activity component
 * comes from an ActivityComponentManager (through the application component's activity-retained
 * builder) and view models are made by the Hilt view-model factory.
 */
@AndroidEntryPoint
class MainActivity : LocalizedActivity(), GeneratedComponentManagerHolder, OnboardingController.Steps {

    companion object {
        // Class-initialisation markers the callers read before using the activity (the Compose
        // compiler's stability value of this class).
        const val stable = 0
        const val stability = stable
        const val initMarker = stable
        const val requestCode = stable

        /** Location services must be on for BLE scanning only up to API 30. */
        @JvmStatic
        fun isLocationRequired(): Boolean = Build.VERSION.SDK_INT <= Build.VERSION_CODES.R

        /** Onboarding failed: the error screen shows [message]. */
        @JvmStatic
        fun handleFailure(activity: MainActivity, message: String) {
            Logger.logPair("Onboarding failed: ", message, "MainActivity")
            activity.viewModel.updateErrorMessage(message)
            activity.viewModel.updateOnboardingState(OnboardingState.ERROR)
        }
    }

    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }
    val chatViewModel: ChatViewModel by lazy { ViewModelProvider(this)[ChatViewModel::class.java] }

    lateinit var permissionManager: PermissionManager
    lateinit var bluetoothStatusManager: BluetoothStatusManager
    lateinit var locationStatusManager: LocationStatusManager
    lateinit var batteryOptimizationManager: BatteryOptimizationManager
    lateinit var onboardingCoordinator: PermissionCoordinator

    /** The holder the onboarding screens call back through (its receiver is this activity). */
    val onboardingController = OnboardingController(this)

    /** Intent received before onboarding completed; applied once it is. */
    @JvmField
    var pendingIntent: Intent? = null

    @JvmField
    var intentHandled = false

    private var navController: NavHostController? = null
    private var bluetoothStateReceiver: BluetoothStateReceiver? = null

    /** The permission manager as the start-up language check reads it. */
    val init: PermissionManager
        get() = permissionManager

    fun viewModel(): MainViewModel = viewModel

    /**
     * Permissions are in place: Bluetooth, then location services (when required), then battery
     * optimization are checked; the first one not ready holds onboarding at its step.
     */
    private val onPermissionsGranted = step("onPermissionsGranted", 8)

    /** The onboarding step of [kind] bound to this activity. */
    @Suppress("UNCHECKED_CAST")
    private fun step(name: String, kind: Int) =
        MainStepWorker(0, this, MainActivity::class.java, name, "$name()V", 0, kind) as Function0<Unit>

    /** The failure handler of [case] bound to this activity; it takes the failure text. */
    @Suppress("UNCHECKED_CAST")
    private fun failure(name: String, case: Int) = DispatchFunction(
        1, this, MainActivity::class.java, name, "$name(Ljava/lang/String;)V", 0, case,
    ) as Function1<String, Unit>

    fun getMainViewModel(): MainViewModel = viewModel

    /** The Bluetooth mesh service the chat runs on. */
    fun getBluetooth(): MeshService = chatViewModel.meshService

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = componentManager.savedStateHandleHolder
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
        savedStateHandleHolder = holder

        // The status managers register activity-result launchers, so they are made before the
        // activity is started.
        // Their callbacks are the activity's bound steps (MainStepWorker kinds 5-8, DispatchFunction
        // cases 7-10).
        permissionManager = PermissionManager(this)
        bluetoothStatusManager = BluetoothStatusManager(
            this, step("onBluetoothEnabled", 5), failure("onBluetoothDisabled", 7),
        )
        locationStatusManager = LocationStatusManager(this, step("onLocationEnabled", 6), failure("onLocationDisabled", 8))
        batteryOptimizationManager = BatteryOptimizationManager(
            this, step("onBatteryOptimizationDisabled", 7), failure("onBatteryOptimizationFailed", 9),
        )
        onboardingCoordinator = PermissionCoordinator(this, permissionManager, onPermissionsGranted, failure("handleOnboardingFailed", 10))

        // Adapter changes after onboarding restart the mesh when it is not running.
        val receiver = BluetoothStateReceiver(1, { status: BluetoothStatus -> onBluetoothStatusChanged(status) }, bluetoothStatusManager)
        registerReceiver(receiver, IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"))
        bluetoothStateReceiver = receiver

        if (savedInstanceState == null) {
            pendingIntent = intent
        }

        setContent {
            // The saved theme choice (ThemePreferenceManager, loaded by the application at start) and
            // dynamic colour (AppearancePreferenceManager; the wallpaper's colours from Android 12).
            val theme by ThemePreferenceManager.currentTheme.collectAsState()
            val dynamic by AppearancePreferenceManager.dynamicColorEnabled.collectAsState()
            val dark = theme == ThemeMode.Dark || (theme == ThemeMode.System && isSystemInDarkTheme())
            val scheme = when {
                dynamic && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> if (dark) dynamicDarkColorScheme(this) else dynamicLightColorScheme(this)
                dark -> darkColorScheme()
                else -> lightColorScheme()
            }
            MaterialTheme(colorScheme = scheme) { MainContent() }
        }

        lifecycleScope.launch { onboardingStateObserver(this@MainActivity) }
        // The saved choice to skip the battery step (it never suspends).
        BatteryOptimizationCheck(this, null).invoke(lifecycleScope, null)

        if (viewModel.onboardingState.value == OnboardingState.CHECKING) {
            startOnboardingCheck()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        pendingIntent = intent
        intentHandled = false
        if (viewModel.onboardingState.value == OnboardingState.COMPLETE) {
            handlePendingIntent()
        }
    }

    override fun onDestroy() {
        bluetoothStateReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (ignored: IllegalArgumentException) {
            }
        }
        bluetoothStateReceiver = null
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    @Composable
    private fun MainContent() {
        val navController = rememberNavController()
        this.navController = navController
        val onboarding = viewModel.onboardingState.collectAsState()
        val onboardingState by onboarding
        val bluetoothStatus by viewModel.bluetoothStatus.collectAsState()
        val locationStatus by viewModel.locationStatus.collectAsState()
        val batteryStatus by viewModel.batteryOptimizationStatus.collectAsState()
        val errorMessage by viewModel.errorMessage.collectAsState()
        val isBluetoothLoading by viewModel.isBluetoothLoading.collectAsState()
        val isLocationLoading by viewModel.isLocationLoading.collectAsState()
        val isBatteryLoading by viewModel.isBatteryOptimizationLoading.collectAsState()
        val dependencies = remember {
            OnboardingFlowDependencies(bluetoothStatusManager, permissionManager, onBackPressedDispatcher, this)
        }
        val graph = AppNavGraph(
            chatViewModel, viewModel, onboardingController, Modifier.fillMaxSize().safeDrawingPadding(), dependencies,
            bluetoothStatus, isBluetoothLoading, locationStatus, isLocationLoading, batteryStatus, isBatteryLoading,
            errorMessage, onboardingState == OnboardingState.COMPLETE,
        )
        // The routes sit in one nested graph, the root's start destination, so RouteNavigator's pop up
        // to it (inclusive) always finds it and each new route replaces the one before.
        // The screens are drawn on the scheme's background, not on the window's.
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            NavHost(navController, startDestination = "main") {
                navigation(startDestination = "checking", route = "main") { graph.invoke(this as Any) }
            }
        }

        // Back in a private chat (or a #channel) returns to the main chat: the first commit's chat back action.
        val privatePeer by chatViewModel.chatState.selectedPeerIdFlow.collectAsState()
        val channel by chatViewModel.chatState.currentChatIdFlow.collectAsState()
        BackHandler(onboardingState == OnboardingState.COMPLETE && (privatePeer != null || channel != null)) {
            ChatActionContinuation(privatePeer as String?, chatViewModel, channel as String?).get()
        }

        // Each onboarding state has its route (RouteNavigator); the new one replaces the back stack.
        val navigationHolder = remember(navController) { NavigationHolder(navController) }
        LaunchedEffect(onboardingState) {
            RouteNavigator(navigationHolder, onboarding, null).invoke(this, null)
        }
    }

    /** Runs the start-up check again: language choice first, then [continueStartup]. */
    fun startOnboardingCheck() {
        lifecycleScope.launch { StartupLanguageCheck(this@MainActivity).run() }
    }

    /** After the language: permissions first (and on first start), then the readiness checks. */
    fun continueStartup() {
        if (permissionManager.needsOnboarding() || !permissionManager.allGranted()) {
            viewModel.updateOnboardingState(OnboardingState.PERMISSION_EXPLANATION)
        } else {
            onPermissionsGranted()
        }
    }

    /** Asks again for what is missing (Bluetooth needs BLUETOOTH_CONNECT from API 31). */
    fun requestMissingPermissions() {
        OnboardingStepAction(viewModel, onboardingController, 3).get()
    }

    /** The adapter turned on while the Bluetooth step was showing. */
    fun onBluetoothReady() {
        continueAfterBluetooth()
    }

    fun continueAfterBluetooth() {
        val locationStatus = locationStatusManager.currentStatus()
        if (isLocationRequired() && locationStatus != LocationStatus.ENABLED) {
            viewModel.updateLocationStatus(locationStatus)
            viewModel.updateOnboardingState(OnboardingState.LOCATION_CHECK)
            viewModel.updateLocationLoading(false)
        } else {
            continueAfterLocation()
        }
    }

    fun continueAfterLocation() {
        val batteryStatus = getBatteryOptimizationStatus()
        if (batteryStatus == BatteryOptimizationStatus.ENABLED && !BatteryOptimizationStatus.state.value) {
            viewModel.updateBatteryOptimizationStatus(batteryStatus)
            viewModel.updateOnboardingState(OnboardingState.BATTERY_OPTIMIZATION_CHECK)
            viewModel.updateBatteryOptimizationLoading(false)
        } else {
            continueAfterBatteryOptimization()
        }
    }

    fun continueAfterBatteryOptimization() {
        viewModel.updateOnboardingState(OnboardingState.INITIALIZING)
        startInitialization()
    }

    /** ENABLED while the system still optimizes the app's battery use. */
    fun getBatteryOptimizationStatus(): BatteryOptimizationStatus =
        if (batteryOptimizationManager.isOptimizationDisabled()) BatteryOptimizationStatus.DISABLED else BatteryOptimizationStatus.ENABLED

    override fun requestLocation() {
        locationStatusManager.requestEnableLocation()
    }

    override fun requestBatteryOptimizationExemption() {
        batteryOptimizationManager.requestDisableBatteryOptimization()
    }

    /** Starts the mesh foreground service (which starts the mesh) and opens the chat. */
    fun startInitialization() {
        lifecycleScope.launch {
            try {
                // Builds the chat view model, which joins the mesh service as its delegate.
                chatViewModel
                ForegroundServiceStarter.startWithRetry(this@MainActivity, 0)
                viewModel.updateOnboardingState(OnboardingState.COMPLETE)
            } catch (e: Exception) {
                handleFailure(this@MainActivity, "Failed to initialize: " + e.message)
            }
        }
    }

    /** Starts the foreground service again if it stopped, and the mesh if it is not running. */
    fun restartService() {
        ForegroundServiceStarter.startWithRetry(this, 0)
        getBluetooth().startServices()
    }

    private fun onBluetoothStatusChanged(status: BluetoothStatus) {
        if (viewModel.onboardingState.value == OnboardingState.COMPLETE) {
            viewModel.updateBluetoothStatus(status)
            if (status == BluetoothStatus.ENABLED && !getBluetooth().servicesStarted.get()) {
                restartService()
            }
        }
    }

    fun handlePendingIntent() {
        val pending = pendingIntent ?: return
        pendingIntent = null
        intentHandled = true
        applyIntent(pending)
        routeIntent(pending)
    }

    /** Makes [intent] the activity's current intent. */
    fun applyIntent(intent: Intent) {
        setIntent(intent)
    }

    /** Hands a navigation deep link in [intent] to the graph. */
    fun routeIntent(intent: Intent) {
        navController?.handleDeepLink(intent)
    }

    /** Opens the destination of one of the graph's deep links (noghteha://geohash_chat/{geohash}) above the current one. */
    fun navigate(link: Uri) {
        navController?.navigate(link)
    }
}
