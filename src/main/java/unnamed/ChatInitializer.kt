/*
 * Runs the chat view model's startup sequence in a fixed order. The mesh delegate is started and
 * its startup job awaited before data loads and the favorite state is logged. The session
 * monitor's job is then replaced with a fresh periodic sync, and a session listener is installed.
 * Background coroutines follow for debug settings, connection state and, when an identity exists,
 * gift-wrap fetches. The geohash status and remote checks start last. Failures in location setup
 * or in setting the sender peer ID are logged without stopping the sequence.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.torrara.noghteha.ui.ChatViewModel

class ChatInitializer(private val model: ChatViewModel) {
    suspend fun initialize() {
        val delegate = model.appMeshDelegate
        delegate.start()
        // Suspends until the startup job completes, so loadData only runs after the delegate has
        // finished starting.
        delegate.startupJob.await()

        model.dataManager.loadData()

        model.logCurrentFavoriteState()

        val monitor = model.getSessionStateMonitor()
        // The old job is cancelled and cleared before the new one is launched, so a repeated
        // initialize leaves only one sync job referenced by the monitor.
        monitor.sessionJob?.cancel(null)
        monitor.sessionJob = null

        val syncJob = PeriodicSyncJob(monitor, null)
        val job = CoroutineLauncher.launch(monitor.repository, null, null, syncJob)

        monitor.sessionJob = job

        // The same listener instance is stored on the model and handed to the router, so both hold
        // one object.
        model.ownSessionEstablishedListener = SessionEstablishedListener(model, 14)
        model.messageRouter.sessionListener = model.ownSessionEstablishedListener

        val debugCollector = DebugSettingsCollector(model, null)
        CoroutineLauncher.launch(model.viewModelScope, null, null, debugCollector)

        val geohash = model.getGeohashViewModel()
        val repo = geohash.repository

        val stateMonitor = ConnectionStateMonitor(repo, null)
        CoroutineLauncher.launch(repo.scope, null, null, stateMonitor)

        val manager = ConnectionManager2.getInstance(geohash.application)
        manager.listener = DropListener(8)

        val identity = NostrIdentityBridge.loadCurrentIdentity(geohash.application)
        if (identity != null) {
            // Look back two days
            val since = System.currentTimeMillis() - 172800000L
            // The since value is in milliseconds, matching System.currentTimeMillis, and is passed
            // to the fetch task along with the callback.
            val callback = SwitchingCallback(8, geohash, identity)

            val fetchTask = GiftWrapFetchTask(identity, since, repo, callback, null)

            // Unlike the other launches here, this fetch runs on the repository's dispatcher
            // rather than the scope's default.
            CoroutineLauncher.launch(repo.scope, repo.dispatcher, null, fetchTask)
        }

        try {
            geohash.locationState = BottomSheetState.getInstance(geohash.application)

            val scope = geohash.scope
            val statusTask = StatusCheckCoroutine(geohash, null)
            geohash.statusJob = CoroutineLauncher.launch(scope, null, null, statusTask)

            val remoteTask = RemoteCheck(geohash, null)
            geohash.remoteCheckJob = CoroutineLauncher.launch(scope, null, null, remoteTask)
        } catch (e: Exception) {
            // Jobs launched before the exception keep running; the store is reset to Defaults2
            // with location disabled.
            Logger.logFailure("Failed to initialize location channel state: ", e.message, "msg")
            val defaults = Defaults2
            val store = geohash.store
            store.selectedChannel.value = defaults
            store.locationEnabled.value = false
        }

        try {
            // The transport's sender peer ID is copied from the mesh service's static peer ID; a
            // failure is only logged.
            val transport = model.nostrTransport
            val peerId = model.meshService.staticPeerId
            transport.senderPeerId = peerId
        } catch (e: Exception) {
            Logger.logFailure("Failed to set NostrTransport sender peer ID: ", e.message, "msg")
        }
    }
}
