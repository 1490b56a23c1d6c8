/*
 * Keeps the Bluetooth mesh running as a foreground service. onCreate resolves the injected
 * MeshService, registers for Bluetooth adapter state broadcasts and watches the process lifecycle.
 * Each onStartCommand first moves the service into the foreground with an ongoing notification,
 * then either starts the mesh or recovers its state. On API 30 it tracks whether the app has been
 * in the foreground since this instance was created; until it has, the notification asks the user
 * to open the app, and a later start that finds the app in the foreground restarts the scan. The
 * companion keeps a static handle to the live instance so peer-count changes can rewrite the same
 * notification, id 1001.
 */
package com.torrara.noghteha.mesh

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.torrara.noghteha.MainActivity
import com.torrara.noghteha.R

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import unnamed.AdapterStateReceiver
import unnamed.AppForegroundObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.core.app.NotificationCompat.BigTextStyle as ExpandedTextStyle
import androidx.core.app.ServiceCompat
import unnamed.HiltServiceBase
import unnamed.JobFactory
import unnamed.Launcher
import androidx.lifecycle.Lifecycle.State as LifecycleState
import unnamed.Logger
import unnamed.MeshService
import unnamed.NotificationBuilder
import unnamed.NotificationHelper
import unnamed.PermissionChecker
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.core.content.ContextCompat
import kotlinx.coroutines.cancel
import android.os.Binder as ServiceBinder
import unnamed.ServiceLazy
import unnamed.ServiceProvider
import unnamed.StartMeshAfterAdapterOnTask

@AndroidEntryPoint
class BluetoothMeshForegroundService : HiltServiceBase() {
    /**
     * A plain Binder with no methods of its own, so a client that binds gets only this handle and
     * no way to reach the service or the mesh.
     */
    private val binder = ServiceBinder()

    /**
     * Resolved in onCreate, and again in recoverMeshState if needed, by casting to ServiceLazy and
     * calling get(). The MeshService is therefore fetched at those points rather than at
     * injection.
     */
    @Inject lateinit var injectedMeshService: ServiceProvider

    /**
     * startMeshAfterAdapterOn, the scan restart and ensureMeshServiceRunning skip their work while
     * this is null. recoverMeshState looks it up again first.
     */
    private var meshService: MeshService? = null
    // True on API 30 when the service was started while the app was not in the foreground;
    // scanning then waits until the app has been opened.
    @Volatile
    var scanBlockedUntilOpened = false
    /**
     * Set by onStartCommand the first time it sees the app in the foreground, and never reset for
     * this instance. After one foreground start, scanBlockedUntilOpened stays false even when
     * later starts come from the background.
     */
    @Volatile
    private var startedFromForeground = false

    /**
     * Lets onDestroy attempt unregisterReceiver only when registration in onCreate succeeded.
     */
    private var adapterReceiverRegistered = false
    /**
     * Is handed this service and receives ACTION_STATE_CHANGED broadcasts once onCreate registers
     * it.
     */
    private val adapterStateReceiver = AdapterStateReceiver(this)
    /**
     * A per-instance scope on Dispatchers.Default. onDestroy cancels it, which also cancels any
     * start task launched by startMeshAfterAdapterOn.
     */
    private val adapterScope = CoroutineScope(JobFactory.newJob() + Dispatchers.Default)
    /**
     * A single-flight latch for startMeshAfterAdapterOn: only the caller that flips it from false
     * to true launches a start, and while it stays true further calls return at once.
     */
    val adapterStartInFlight = AtomicBoolean(false)

    // A failed lifecycle read is treated as "not foreground".
    private fun isAppInForeground(): Boolean = try {
        // The process lifecycle reaches RESUMED only while one of the app's activities is resumed,
        // so a started but paused app counts as background.
        ProcessLifecycleOwner.get().lifecycle.currentState >= LifecycleState.RESUMED
    } catch (e: Exception) { false }

    /**
     * Added to the process lifecycle in onCreate and removed in onDestroy. Both calls are wrapped,
     * so a failure is only logged.
     */
    private val appForegroundObserver = AppForegroundObserver(this)

    /**
     * Checks run in order: a MeshService must exist, must not have started yet, and
     * PermissionChecker must pass. Example: two close calls both get past these checks, but
     * compareAndSet lets only the first launch StartMeshAfterAdapterOnTask, and the second
     * returns.
     */
    fun startMeshAfterAdapterOn() {
        val service = meshService ?: return
        if (service.servicesStarted.get()) return
        if (!
            PermissionChecker(this, 1).check()) return
        if (!adapterStartInFlight.compareAndSet(false, true)) return
        // Launched on adapterScope, so the work runs off the caller's thread and is cancelled
        // along with the service in onDestroy.
        Launcher.launch(adapterScope, null, null, StartMeshAfterAdapterOnTask(service, this, null), 3)
    }

    companion object {
        private const val TAG = "BleMeshFgService"

        const val ADAPTER_ON_SETTLE_MS = 1500L

        const val MAX_RETRIES = 5

        const val MESSAGES_CHANNEL_ID = "noghteha_messages"
        const val PRIVATE_MESSAGES_CHANNEL_ID = "noghteha_private_messages"
        const val MENTIONS_CHANNEL_ID = "noghteha_mentions"

        /**
         * Companion fields are process-wide, shared by every instance of this service instead of
         * being reset for each one.
         */
        @JvmField
        var currentRetryAttempt = 0

        /**
         * Set true in onCreate and false in onDestroy. It is volatile so readers on other threads
         * see the change.
         */
        @Volatile
        @JvmField
        var isServiceRunning = false

        @JvmField
        var retryRunnable: Runnable? = null

        @JvmField
        val retryHandler = Handler(Looper.getMainLooper())

        // The running service (set in onCreate, cleared in onDestroy), whose notification shows the peer count.
        @Volatile
        private var running: BluetoothMeshForegroundService? = null

        /** The mesh's peer list changed (MeshService's peer-list listener): the ongoing notification shows the count. */
        @JvmStatic
        fun onPeerCountChanged(peerCount: Int) {
            // The ?. call does nothing when no instance is running, for example after onDestroy
            // has cleared running.
            running?.updateNotification(peerCount)
        }
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onCreate() {
        super.onCreate()
        // isServiceRunning and running are set before any step that can fail, so
        // onPeerCountChanged can reach this instance as soon as it exists.
        isServiceRunning = true
        running = this
        // From API 26 a notification needs its channel to exist before it is posted. This call is
        // repeated before every build, and re-creating a channel with an existing id only updates
        // its name and description.
        createNotificationChannel()
        // Observe the app's foreground state.
        try {
            ProcessLifecycleOwner.get().lifecycle.addObserver(appForegroundObserver)
        } catch (e: Exception) {
            Logger.debug("Failed to observe app foreground state: ", e.message, "msg")
        }
        // Not wrapped in try, unlike the steps around it, so a failing lookup or cast propagates
        // out of onCreate.
        meshService = (injectedMeshService as ServiceLazy).get() as MeshService

        try {
            // RECEIVER_NOT_EXPORTED stops other apps from sending to this receiver, while system
            // broadcasts such as ACTION_STATE_CHANGED are still delivered.
            ContextCompat.registerReceiver(
                this,
                adapterStateReceiver,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                ContextCompat.RECEIVER_NOT_EXPORTED,
            )
            adapterReceiverRegistered = true
        } catch (e: Exception) {
            Logger.debug("Failed to register adapter state receiver: ", e.message, "msg")
        }
    }

    override fun onDestroy() {
        isServiceRunning = false
        running = null
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That exception is ignored, and the flag is cleared either way.
        if (adapterReceiverRegistered) {
            try {
                unregisterReceiver(adapterStateReceiver)
            } catch (e: IllegalArgumentException) {
            }
            adapterReceiverRegistered = false
        }
        // Cancels any StartMeshAfterAdapterOnTask that is still running. The cancelled scope
        // cannot launch again, which fits the end of this instance.
        adapterScope.cancel(null)
        try {
            ProcessLifecycleOwner.get().lifecycle.removeObserver(appForegroundObserver)
        } catch (e: Exception) {
            Logger.debug("Failed to stop observing app foreground state: ", e.message, "msg")
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Captured before scanBlockedUntilOpened is recomputed, so the scan-restart step below can
        // detect a change from true to false.
        val wasBlockedUntilOpened = scanBlockedUntilOpened
        val appInForeground = isAppInForeground()
        if (appInForeground) startedFromForeground = true
        // Example on API 30: when started at boot with the app closed, appInForeground and
        // startedFromForeground are both false, so the flag becomes true. A later start after the
        // user opens the app sets it back to false. On every other API level it is always false.
        scanBlockedUntilOpened =
            Build.VERSION.SDK_INT == Build.VERSION_CODES.R && !appInForeground && !startedFromForeground
        // Built after scanBlockedUntilOpened is updated, because the notification text depends on
        // it.
        val notification = createNotification()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // API 29 and 30 request the location type together with connected-device; API 31 and
            // above request connected-device only.
            val fgsType =
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q || Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION or ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                } else {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
                }
            try {
                ServiceCompat.startForeground(this, 1001, notification, fgsType)
            } catch (e: Exception) {
                // Only the API 31+ mask equals CONNECTED_DEVICE exactly, so the combined mask used
                // on API 29–30 falls through to the else branch.
                when (fgsType) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE -> {
                        Logger.debugParts(
                            "Failed to start foreground service: ",
                            e.javaClass.simpleName,
                            " - ",
                            e.message,
                            "msg",
                        )
                        // Without the foreground state the service stops itself, and
                        // START_NOT_STICKY keeps the system from recreating it.
                        stopSelf()
                        return START_NOT_STICKY
                    }
                    else -> {
                        // The location type was refused; retry without it.
                        try {
                            // This two-argument form passes no type mask.
                            startForeground(1001, notification)
                        } catch (e2: Exception) {
                            Logger.debugParts(
                                "Failed to start foreground service: ",
                                e2.javaClass.simpleName,
                                " - ",
                                e2.message,
                                "msg",
                            )
                            stopSelf()
                            return START_NOT_STICKY
                        }
                    }
                }
            }
        } else {
            try {
                // Before API 29, startForeground takes no service type.
                startForeground(1001, notification)
            } catch (e: Exception) {
                Logger.debugParts(
                    "Failed to start foreground service: ",
                    e.javaClass.simpleName,
                    " - ",
                    e.message,
                    "msg",
                )
                stopSelf()
                return START_NOT_STICKY
            }
        }
        try {
            // scanBlockedUntilOpened was just cleared: restart scanning.
            if (wasBlockedUntilOpened && !scanBlockedUntilOpened) {
                meshService?.let { svc ->
                    if (svc.servicesStarted.get() && svc.connectionManagerLazy.isInitialized()) {
                        svc.connectionManager.clientManager.restartScan()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.debugParts(
                "Failed to start foreground service: ",
                e.javaClass.simpleName,
                " - ",
                e.message,
                "msg",
            )
        }
        // A null intent means the system recreated this START_STICKY service after killing it, so
        // the mesh state is recovered. An explicit start only makes sure the mesh is running.
        if (intent == null) {
            recoverMeshState()
        } else {
            ensureMeshServiceRunning()
        }
        // Reached only after the foreground step succeeded; every failure path above returns
        // START_NOT_STICKY instead.
        return START_STICKY
    }

    // Starts the mesh if it is stopped, otherwise resets the announcement state and refreshes peers.
    private fun recoverMeshState() {
        try {
            // Without permission it returns quietly, leaving the service in the foreground with
            // the mesh stopped.
            if (!PermissionChecker(this, 1).check()) return
            if (meshService == null) {
                meshService = (injectedMeshService as ServiceLazy).get() as MeshService
            }
            val service = meshService ?: return
            if (!service.servicesStarted.get()) {
                service.start()
                return
            }
            if (service.servicesStarted.get()) {
                // For a mesh that is already running, the announce interval goes back to 30 000 ms
                // and the no-new-peers count to 0. These values are saved, then peers are
                // refreshed.
                service.announceIntervalMs = 30_000L
                service.consecutiveNoNewPeers = 0
                service.persistAnnouncementState()
                service.refreshPeers()
            }
        } catch (e: Exception) {
            // Errors are logged and not rethrown, so onStartCommand still returns START_STICKY.
            Logger.error("Error during mesh state recovery: ", e.message, TAG, e)
        }
    }

    // Restart the service when the app's task is removed.
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // This new intent is non-null, so the recreated start takes the ensureMeshServiceRunning
        // path. Any failure to start is swallowed.
        val restartServiceIntent = Intent(applicationContext, BluetoothMeshForegroundService::class.java)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.startMeshForeground(this, restartServiceIntent)
            } else {
                startService(restartServiceIntent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Calls start only when the mesh has not started. A null meshService is skipped, and an
     * exception thrown by start is logged.
     */
    private fun ensureMeshServiceRunning() {
        try {
            meshService?.let { svc ->
                if (!svc.servicesStarted.get()) {
                    svc.start()
                }
            }
        } catch (e: Exception) {
            Logger.error("Error ensuring mesh service is running: ", e.message, TAG, e)
        }
    }

    /**
     * Posts under id 1001, replacing the notification shown by startForeground. A peerCount of 3
     * picks the plural form for 3 and formats it with 3, while 0 or a negative count uses the
     * default text. Unlike createNotification, it ignores scanBlockedUntilOpened and sets no
     * expanded style.
     */
    fun updateNotification(peerCount: Int) {
        createNotificationChannel()
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

        val notificationIntent =
            Intent(
                this,
                MainActivity::class.java,
            )
        // SINGLE_TOP reuses MainActivity when it is already on top instead of stacking another
        // copy.
        notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Request code 0 and an equal intent give both builders the same PendingIntent.
        // FLAG_UPDATE_CURRENT updates it in place, and FLAG_IMMUTABLE is required when targeting
        // API 31 and above.
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        val contentText =
            if (peerCount >
                0
            ) {
                resources.getQuantityString(R.plurals.foreground_service_connected_peers, peerCount, peerCount)
            } else {
                getString(R.string.foreground_service_notification_text)
            }

        val builder = NotificationBuilder(this, "noghteha_mesh_service")
        builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.foreground_service_notification_title))
        builder.contentText = NotificationBuilder.limitLength(contentText)
        builder.notification.icon = R.drawable.ic_notification
        builder.contentIntent = pendingIntent
        // FLAG_ONGOING_EVENT keeps the user from swiping the notification away.
        builder.addFlag(Notification.FLAG_ONGOING_EVENT)
        // Low priority
        builder.priority = -1
        builder.category = "service"
        // VISIBILITY_SECRET hides the notification on a secure lock screen.
        builder.visibility = Notification.VISIBILITY_SECRET
        val updatedNotification = builder.build()

        notificationManager.notify(1001, updatedNotification)
    }

    /**
     * Builds the notification that startForeground needs. While scanBlockedUntilOpened is set, the
     * text asks the user to open the app, and a BigTextStyle shows the full text when the
     * notification is expanded.
     */
    private fun createNotification(): android.app.Notification {
        createNotificationChannel()
        val notificationIntent =
            Intent(
                this,
                MainActivity::class.java,
            )
        notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

        val contentText =
            if (scanBlockedUntilOpened) {
                getString(R.string.foreground_service_notification_open_to_scan)
            } else {
                getString(R.string.foreground_service_notification_text)
            }

        val builder = NotificationBuilder(this, "noghteha_mesh_service")
        builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.foreground_service_notification_title))
        builder.contentText = NotificationBuilder.limitLength(contentText)
        val style = ExpandedTextStyle()
        style.bigText(NotificationBuilder.limitLength(contentText))
        builder.setStyle(style)
        builder.notification.icon = R.drawable.ic_notification
        builder.contentIntent = pendingIntent
        builder.addFlag(Notification.FLAG_ONGOING_EVENT)
        // Low priority
        builder.priority = -1
        builder.category = "service"
        builder.visibility = Notification.VISIBILITY_SECRET
        val notif = builder.build()
        return notif
    }

    /**
     * Builds four channels and registers them in one call; below API 26 channels do not exist and
     * nothing happens. The service and private-message channels are secret on the lock screen and
     * the other two are public. Only the three message channels get lights, vibration and badges.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.O
        ) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

            // Service channel
            NotificationHelper.noOp()
            val serviceChannel =
                NotificationHelper.createMeshChannel(getString(R.string.foreground_service_channel_name))
            serviceChannel.description = getString(R.string.foreground_service_channel_description)
            NotificationHelper.hideBadge(serviceChannel)
            NotificationHelper.setLockscreenSecret(serviceChannel)

            // Message channels
            NotificationHelper.noOp()
            val messagesChannel =
                NotificationHelper.createMessagesChannel(getString(R.string.notification_channel_messages_name))
            messagesChannel.description = getString(R.string.notification_channel_messages_description)
            NotificationHelper.enableLights(messagesChannel)
            NotificationHelper.enableVibration(messagesChannel)
            NotificationHelper.setLockscreenPublic(messagesChannel)
            NotificationHelper.showBadge(messagesChannel)

            NotificationHelper.noOp()
            val pmChannel =
                NotificationHelper.createPrivateMessagesChannel(getString(R.string.notification_channel_private_name))
            pmChannel.description = getString(R.string.notification_channel_private_description)
            NotificationHelper.enableLights(pmChannel)
            NotificationHelper.enableVibration(pmChannel)
            NotificationHelper.setLockscreenSecret(pmChannel)
            NotificationHelper.showBadge(pmChannel)

            NotificationHelper.noOp()
            val mentionsChannel =
                NotificationHelper.createMentionsChannel(getString(R.string.notification_channel_mentions_name))
            mentionsChannel.description = getString(R.string.notification_channel_mentions_description)
            NotificationHelper.enableLights(mentionsChannel)
            NotificationHelper.enableVibration(mentionsChannel)
            NotificationHelper.setLockscreenPublic(mentionsChannel)
            NotificationHelper.showBadge(mentionsChannel)

            // Registering channels that already exist does not reset settings the user has
            // changed.
            notificationManager.createNotificationChannels(
                listOf(
                    serviceChannel,
                    messagesChannel,
                    pmChannel,
                    mentionsChannel,
                ),
            )
        }
    }
}
