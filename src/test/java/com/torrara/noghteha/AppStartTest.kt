/*
 * Starts the real application class under Robolectric, then polls WorkManager until three named
 * unique works are enqueued or twenty seconds pass. The key-store stub provider is added once
 * before the class's tests and removed after them, so key-store lookups during start-up find a
 * provider and other test classes do not see it.
 */
package com.torrara.noghteha

import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import java.security.Security
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.stubs.AndroidKeyStoreProvider

// Jobs A1, A2, J1: the application starts as the program does and its deferred start-up schedules the
// periodic workers.
@RunWith(RobolectricTestRunner::class)
@Config(application = NoghtehaApplication::class)
class AppStartTest {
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
    fun startUpStepsRun() {
        val app = ApplicationProvider.getApplicationContext<NoghtehaApplication>()
        val workManager = WorkManager.getInstance(app)
        // Start-up schedules the work asynchronously, so one check is not enough. Polling every
        // 200 ms against a 20 000 ms deadline gives at most about 100 checks.
        val deadline = System.currentTimeMillis() + 20_000
        var scheduled = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            scheduled = listOf("message_cleanup", "relay_directory_update", "stale_data_cleanup")
                .filter { workManager.getWorkInfosForUniqueWork(it).get().isNotEmpty() }
            if (scheduled.size == 3) break
            Thread.sleep(200)
        }
        // The message lists the names that were found, so a failure shows which one was missing.
        assertTrue("scheduled: $scheduled", scheduled.size == 3)
    }
}
