/*
 * Boots the process: Hilt fills the injected fields, a crash handler is installed, and the theme,
 * dynamic-colour, language, notification and token-key settings load synchronously. The rest of
 * start-up is handed to NoghtehaAppInitializer on the application scope. If Backoff reports an
 * interrupted wipe, InterruptedWipeResumer is launched instead, and the initializer is not started
 * in that process. Memory-pressure callbacks evict ImageCache and, while trimActive is set, switch
 * trimHandler's low-power mode; this class only reads both companion fields. onCreate must call
 * injectDependencies first, because every injected field is lateinit and the framework's onCreate
 * runs from there.
 */
package com.torrara.noghteha

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import androidx.work.Configuration as WorkConfiguration
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts
import dagger.Lazy as DaggerLazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.AppearancePreferenceManager
import unnamed.BridgeManager
import unnamed.Backoff
import kotlinx.coroutines.CoroutineDispatcher as CW
import unnamed.CrashHandler
import unnamed.HandshakeManager
import unnamed.ImageCache
import unnamed.InterruptedWipeResumer
import unnamed.LanguagePreferenceManager
import unnamed.MeshService
import unnamed.Logger2
import unnamed.NoghtehaAppInitializer
import unnamed.NotificationSettings
import unnamed.OnboardingController
import unnamed.PanicWiper
import unnamed.PoWPreferenceManager
import unnamed.RelayUtils
import unnamed.ThemeMode
import unnamed.ThemePreferenceManager
import unnamed.WifiAwareConnector
import com.torrara.noghteha.db.NoghtehaDatabase
import com.torrara.noghteha.di.ApplicationScope
import com.torrara.noghteha.di.DefaultDispatcher
import com.torrara.noghteha.di.IoDispatcher
import com.torrara.noghteha.di.MainDispatcher

/**
 * Implements GeneratedComponentManagerHolder directly, so Hilt reaches its component through
 * componentManager(), and serves WorkManager a default configuration on demand.
 */
@HiltAndroidApp
class NoghtehaApplication : Application(), GeneratedComponentManagerHolder, WorkConfiguration.Provider {

    // WorkManager starts on first use from this configuration: its start-up initializer is not merged here.
    override val workManagerConfiguration: WorkConfiguration
        get() = WorkConfiguration.Builder().build()

    /**
     * Filled by injectDependencies; reading any lateinit field here before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @IoDispatcher
    lateinit var ioDispatcher: CW

    @Inject
    @MainDispatcher
    lateinit var mainDispatcher: CW

    @Inject
    @DefaultDispatcher
    lateinit var defaultDispatcher: CW

    @Inject
    @ApplicationScope
    lateinit var applicationScope: CoroutineScope

    // Lazy so the deferred start-up (NoghtehaAppInitializer) creates them off the main thread.
    @Inject
    lateinit var injectedMeshService: DaggerLazy<MeshService>

    /**
     * The same deferred creation applies: nothing is built until get() is first called.
     */
    @Inject
    lateinit var injectedTransportFallbackManager: DaggerLazy<BridgeManager>

    /**
     * The provided value may be null, so callers of get() must handle a missing connector.
     */
    @Inject
    lateinit var injectedWifiAwareTransport: DaggerLazy<WifiAwareConnector?>

    // Its settings are loaded when it is provided: geohash events are sent and checked with them from the start.
    @Inject
    lateinit var powPreferenceManager: PoWPreferenceManager

    /**
     * Guards the injection so that repeated calls do not inject the fields a second time.
     */
    private var injected = false
    /**
     * Built with the instance itself during construction, so generatedComponent() works as soon as
     * onCreate starts.
     */
    private val componentManager = ApplicationComponentManager(OnboardingController(this))

    fun injectDependencies() {
        if (!injected) {
            injected = true
            (generatedComponent() as NoghtehaApplication_GeneratedInjector).injectNoghtehaApplication(
                UnsafeCasts.unsafeCast(this)
            )
        }
        super.onCreate()
    }

    /**
     * Unwraps the database key once so the first database open does not wait for the Keystore.
     */
    fun prewarmDatabaseKey() {
        try {
            // The companion of NoghtehaDatabase is a DatabaseKeyManager, which supplies this call.
            // A failure is logged and never rethrown, so callers need no handler.
            NoghtehaDatabase.obtainDatabaseKey(this)
        } catch (e: Exception) {
            Logger2.logMessage("Database key pre-warm failed: ", e.message, "msg")
        }
    }

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the stored language after the framework has applied the new configuration.
        LanguagePreferenceManager.applyLanguage(this)
    }

    override fun onCreate() {
        injectDependencies()
        val startTime = System.currentTimeMillis()
        // The previous default handler is captured first and handed to CrashHandler. Installing it
        // right after injection covers failures in the rest of onCreate.
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this, defaultHandler))

        // Initialize ThemePreferenceManager with cached theme
        val deviceContext = createDeviceProtectedStorageContext()
        // Device-protected storage is readable before the user first unlocks the device, so the
        // theme can be read at boot.
        val themePrefs = deviceContext.getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE)
        val cachedThemeName = themePrefs.getString("theme_preference", null)
        // A stored name that matches no ThemeMode constant makes valueOf throw and falls back to
        // Dark. A missing name also gives Dark.
        ThemePreferenceManager.currentTheme.value = cachedThemeName?.let { runCatching { ThemeMode.valueOf(it) }.getOrDefault(ThemeMode.Dark) }
            ?: ThemeMode.Dark

        // Initialize AppearancePreferenceManager
        val deviceContext2 = createDeviceProtectedStorageContext()
        val appearancePrefs = deviceContext2.getSharedPreferences("noghteha_settings", Context.MODE_PRIVATE)
        // Defaults to true when the key has never been written.
        AppearancePreferenceManager.dynamicColorEnabled.value =
            appearancePrefs.getBoolean("dynamic_color_enabled", true)

        // Initialize language preference
        try {
            // Each settings load has its own try, so a failure is logged and the later loads still
            // run.
            LanguagePreferenceManager.initialize(this)
        } catch (e: Exception) {
            Logger2.logError("Failed to initialize LanguagePreferenceManager: ", e.message, "NoghtehaApplication", e)
        }

        // Initialize notification preference
        try {
            NotificationSettings.loadSettings(this)
        } catch (e: Exception) {
            Logger2.logError("Failed to initialize NotificationPreferenceManager: ", e.message, "NoghtehaApplication", e)
        }

        // Initialize notification token key
        try {
            // The context is set before getHmacKey is called. A failure in either step is logged,
            // and start-up continues.
            RelayUtils.context = applicationContext
            RelayUtils.getHmacKey()
        } catch (e: Exception) {
            Logger2.logError("Failed to initialize notification token key: ", e.message, "NoghtehaApplication", e)
        }

        // Reading the property makes PanicWiper initialise before the wipe check; the value itself
        // is discarded.
        PanicWiper.scope
        // An interrupted wipe takes precedence: the resumer is launched and the return skips the
        // initializer, although the settings above are already loaded.
        if (Backoff.isWipeInterrupted(this)) {
            applicationScope.launch(block = InterruptedWipeResumer(this, null) as suspend CoroutineScope.() -> Unit)
            return
        }

        // The handler logs any failure of the initializer coroutine.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Logger2.logMessage("App initialization failed: ", throwable.message, "msg")
        }

        // onCreate returns without waiting for the initializer to finish.
        applicationScope.launch(exceptionHandler) { NoghtehaAppInitializer(this@NoghtehaApplication).run() }
    }

    /**
     * System memory pressure callback. From TRIM_MEMORY_RUNNING_LOW upwards the image cache is
     * dropped; when enabled, the trim handler's low-power mode is toggled by the pressure level.
     */
    override fun onTrimMemory(level: Int) {
        // If the framework call fails, the method returns at once and touches neither the cache
        // nor the low-power mode.
        try {
            super.onTrimMemory(level)
        } catch (t: Throwable) {
            Logger2.logMessage("onTrimMemory super call failed (memory pressure): ", t.message, "msg")
            return
        }

        // Drop the in-memory image cache on pressure of RUNNING_LOW or higher.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            // Levels of 10 and above also include UI_HIDDEN (20), BACKGROUND (40), MODERATE (60)
            // and COMPLETE (80), so the cache is dropped when the app is merely hidden too.
            try {
                unnamed.ImageCache.evictAll()
            } catch (t: Throwable) {
                Logger2.logMessage("Failed to clear ImageCache on trim memory: ", t.message, "msg")
            }
        }

        // Only the three RUNNING_* levels change the mode. For example, level 20 (UI_HIDDEN)
        // evicts the cache above but matches no branch, so the mode stays as it was.
        if (!trimActive) return
        try {
            when (level) {
                // RUNNING_LOW = 10, RUNNING_CRITICAL = 15
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW, ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                    // A null trimHandler makes either branch a no-op.
                    trimHandler?.setLowPowerMode(true)
                }
                // RUNNING_MODERATE = 5
                ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> {
                    trimHandler?.setLowPowerMode(false)
                }
            }
        } catch (e: Throwable) {
            // Ignored.
        }
    }

    companion object {
        /**
         * Volatile, so a write from any thread is seen by the next onTrimMemory call.
         */
        @Volatile
        var trimHandler: MeshService? = null

        // Whether memory-pressure callbacks toggle the trim handler's low-power mode.
        @Volatile
        var trimActive: Boolean = false
    }
}
