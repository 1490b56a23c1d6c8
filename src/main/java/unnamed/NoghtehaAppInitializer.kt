/*
 * Performs the application's deferred start-up steps in a fixed order. Each step has its own
 * try/catch, so a failing step is logged and the later ones still run. It loads pinning
 * preferences and pre-warms the database key on a separate coroutine when message persistence is
 * on. It also empties cached shared files, logs an integrity report and starts the relay, notes,
 * identity and transport pieces. Then it schedules workers and stores the mesh service as the trim
 * handler. Only after these steps does it set trimActive and log the elapsed time.
 */
package unnamed

import com.torrara.noghteha.NoghtehaApplication
import com.torrara.noghteha.db.NoghtehaDatabase
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class NoghtehaAppInitializer(
	private val application: NoghtehaApplication,
) {
	suspend fun run() {
		val currentTime = System.currentTimeMillis()

		try {
			PinningPreferences.init(application)
			// The log follows init, so the reported mode is the state that was just loaded.
			AppLog.debug("CertificatePinningPreferenceManager initialized: mode=${PinningPreferences.pinningModeState.value}")
		} catch (e: Exception) {
			AppLog.error("NoghtehaApplication", "Failed to initialize CertificatePinningPreferenceManager: ${e.message}", e)
		}

		try {
			if (NoghtehaDatabase.isMessagePersistenceEnabled(application)) {
				// The launch is not awaited, so run() continues while the key is pre-warmed; the
				// catch covers only failures to start it.
				CoroutineScope(EmptyCoroutineContext).launch(ky.f) {
					application.prewarmDatabaseKey()
				}
			}
		} catch (e: Exception) {
			AppLog.debug("Database key pre-warm failed to start: ${e.message}")
		}

		try {
			val sharedFilesDir = File(application.cacheDir, "shared_files")
			if (sharedFilesDir.exists()) {
				// listFiles gives null when the directory cannot be listed, which yields 0; count
				// tallies only files whose delete succeeded.
				val deletedCount = sharedFilesDir.listFiles()?.count { it.delete() } ?: 0
				if (deletedCount > 0) {
					AppLog.debug("Cleaned up $deletedCount stale temp files from shared_files/")
				}
			}
		} catch (e: Exception) {
			AppLog.debug("Failed to clean up temp files: ${e.message}")
		}

		try {
			val integrityReport = IntegrityChecker.checkIntegrity(application)
			AppLog.debug("SECURITY: Integrity check complete - Risk Level: ${integrityReport.riskLevel}")
			// The full report is logged when integrity is compromised or when the risk level is
			// anything other than LOW.
			if (integrityReport.integrityCompromised) {
				AppLog.debug(integrityReport.toReportString())
			} else if (integrityReport.riskLevel != RiskLevel.LOW) {
				AppLog.debug(integrityReport.toReportString())
			}
		} catch (e: Exception) {
			AppLog.error("NoghtehaApplication", "Failed to perform integrity check: ${e.message}", e)
		}

		try {
			AppInitializer2.initialize(application)
		} catch (e: Exception) {
			AppLog.error("NoghtehaApplication", "Failed to initialize TorManager: ${e.message}", e)
		}

		try {
			RelayDirectory.initialize(application)
		} catch (e: Exception) {
			AppLog.error("NoghtehaApplication", "Failed to initialize RelayDirectory: ${e.message}", e)
		}

		try {
			NotesHelper.initLocationNotes(application)
		} catch (e: Exception) {
			AppLog.error("NoghtehaApplication", "Failed to initialize LocationNotesManager: ${e.message}", e)
		}

		try {
			NostrIdentityBridge.loadCurrentIdentity(application)
		} catch (e: Exception) {
			AppLog.error("NoghtehaApplication", "Failed to warm up Nostr identity: ${e.message}", e)
		}

		try {
			(application.injectedTransportFallbackManager.get() as BridgeManager).restartConnection()
		} catch (e: Exception) {
			AppLog.debug("Failed to initialize TransportFallbackManager: ${e.message}")
		}

		try {
			// The cast result is discarded; fetching from the injected provider is the step, and a
			// wrong type lands in the catch.
			application.injectedWifiAwareTransport.get() as WifiAwareConnector
		} catch (e: Exception) {
			AppLog.debug("Failed to initialize WiFi Aware transport: ${e.message}")
		}

		try {
			NotesHelper.scheduleWorkers(application)
		} catch (e: Exception) {
			AppLog.error("NoghtehaApplication", "Failed to initialize WorkManager: ${e.message}", e)
		}

		try {
			ServiceUuidRotation.initialize(application)
		} catch (e: Exception) {
			AppLog.error("NoghtehaApplication", "Failed to initialize ServiceUuidRotation: ${e.message}", e)
		}

		try {
			NoghtehaApplication.trimHandler = application.injectedMeshService.get() as MeshService
		} catch (e: Exception) {
			AppLog.error("NoghtehaApplication", "Failed to get BluetoothMeshService: ${e.message}", e)
		}

		// Set unconditionally, even when fetching the mesh service above failed.
		NoghtehaApplication.trimActive = true

		val elapsed = System.currentTimeMillis() - currentTime
		AppLog.debug("Deferred initialization complete in ${elapsed}ms")
	}
}
