package com.torrara.noghteha

import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.security.Security
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ApplicationComponent
import unnamed.IndexedFunction1
import unnamed.PoWPreferenceManager
import unnamed.PoWSettings
import unnamed.stubs.AndroidKeyStoreProvider

// Job H5: the proof-of-work setting, as the settings sheet writes it, is kept in the app's
// preferences and read back by a fresh DI graph (a new process).
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class SettingsPersistenceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun keystore() {
            Security.addProvider(AndroidKeyStoreProvider())
        }

        @JvmStatic
        @AfterClass
        fun removeKeystore() {
            Security.removeProvider(AndroidKeyStoreProvider.NAME)
        }
    }

    @Test
    fun proofOfWorkIsReadBackByAFreshGraph() {
        val app = RuntimeEnvironment.getApplication() as NoghtehaApplication
        // The manager as the app's graph hands it out (loaded from storage).
        (app.generatedComponent() as ApplicationComponent).providerZ.get()
        PoWPreferenceManager.setPowEnabled(true)
        // The difficulty slider (IndexedFunction1 kind 0) truncates, then clamps to 0..32.
        IndexedFunction1(0).invoke(40.7f)
        assertEquals(PoWSettings(32, true), PoWPreferenceManager.current())
        IndexedFunction1(0).invoke(-3.2f)
        assertEquals(0, PoWPreferenceManager.difficulty.value)
        IndexedFunction1(0).invoke(12.9f)

        // A new process starts from the defaults; its graph loads what was saved.
        PoWPreferenceManager.enabled.value = false
        PoWPreferenceManager.difficulty.value = 0
        ApplicationComponent(ApplicationContextModule(app)).providerZ.get()
        assertEquals(PoWSettings(12, true), PoWPreferenceManager.current())
    }
}
