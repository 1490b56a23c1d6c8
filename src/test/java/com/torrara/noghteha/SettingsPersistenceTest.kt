package com.torrara.noghteha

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

// The rule under job H5's difficulty slider (the sheet's test, SettingsSheetTest, keeps the setting over a restart).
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
    fun difficultyIsTruncatedThenClamped() {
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
        assertEquals(12, PoWPreferenceManager.difficulty.value)
        PoWPreferenceManager.enabled.value = false
        PoWPreferenceManager.difficulty.value = 0
    }
}
