package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.CancellationSignal
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The location channel manager: takes one location fix on request, turns it into the geohash
 * channels of every level (locations) and their place names (stats), and holds the selected
 * channel (status, the mesh by default). While the app is in the background (paused) no fix is
 * taken. One instance per process, made by RelayUtils.getLocationHelper on the application context.
 */
class BottomSheetState(private val context: Context) : DefaultLifecycleObserver {
    @JvmField
    val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** Cancels the pending fix request (API 30 and up). */
    @JvmField
    @Volatile
    var cancelSignal: CancellationSignal? = null

    @JvmField
    @Volatile
    var lastLocation: Location? = null

    /** Set while a fix request is outstanding, so requests do not pile up. */
    @JvmField
    val requesting = AtomicBoolean(false)

    /** The geohash channels of the last fix, largest level first. */
    @JvmField
    val locations = MutableStateFlow<List<GeohashChannel>>(emptyList())

    /** Place names of the last fix by level. */
    @JvmField
    val stats = MutableStateFlow<Map<LogLevel, String>>(emptyMap())

    @JvmField
    val status = MutableStateFlow<LocationChannel>(Defaults2.DEFAULT)

    /** True while a fix is being taken. */
    @JvmField
    val active = MutableStateFlow(false)

    /** True while the app is in the background. */
    @JvmField
    val paused = MutableStateFlow(false)

    /** Gets the fix on API levels below 30, where requests go through a listener. */
    @JvmField
    val listener = LocationListener { location -> onLocation(location) }

    init {
        Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
    }

    override fun onStart(owner: LifecycleOwner) {
        paused.value = false
    }

    override fun onStop(owner: LifecycleOwner) {
        paused.value = true
        stopTracking()
    }

    /** Takes a new fix, unless one is pending, the app is paused or location may not be used. */
    fun update() {
        if (paused.value || !hasPermission()) return
        val provider = when {
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            else -> return
        }
        if (!requesting.compareAndSet(false, true)) return
        active.value = true
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                val signal = CancellationSignal()
                cancelSignal = signal
                locationManager.getCurrentLocation(provider, signal, context.mainExecutor) { location ->
                    cancelSignal = null
                    if (location != null) onLocation(location) else finishRequest()
                }
            } else {
                @Suppress("DEPRECATION")
                locationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper())
            }
        } catch (e: SecurityException) {
            Logger.logFailure("Location request refused: ", e.message, "msg")
            finishRequest()
        }
    }

    /** Ends a pending fix request; the channels of the last fix stay. */
    fun stopTracking() {
        cancelSignal?.cancel()
        cancelSignal = null
        if (Build.VERSION.SDK_INT < 30) {
            try {
                locationManager.removeUpdates(listener)
            } catch (e: SecurityException) {
                Logger.logFailure("Error removing location listener: ", e.message, "msg")
            }
        }
        finishRequest()
    }

    private fun finishRequest() {
        requesting.set(false)
        active.value = false
    }

    private fun onLocation(location: Location) {
        lastLocation = location
        locations.value = LogLevel.values().map {
            GeohashChannel(it, encodeGeohash(location.latitude, location.longitude, it.precision))
        }
        finishRequest()
        scope.launch(Dispatchers.IO) { stats.value = placeNames(location) }
    }

    private fun hasPermission(): Boolean =
        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    // Names from the platform geocoder; empty when it has none or fails (no network, no backend).
    private fun placeNames(location: Location): Map<LogLevel, String> {
        if (!Geocoder.isPresent()) return emptyMap()
        return try {
            @Suppress("DEPRECATION")
            val address = Geocoder(context, Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull() ?: return emptyMap()
            val names = LinkedHashMap<LogLevel, String>()
            address.countryName?.let { names[LogLevel.REGION] = it }
            address.adminArea?.let { names[LogLevel.PROVINCE] = it }
            address.locality?.let { names[LogLevel.CITY] = it }
            address.subLocality?.let { names[LogLevel.NEIGHBORHOOD] = it }
            address.thoroughfare?.let { names[LogLevel.BLOCK] = it }
            names
        } catch (e: Exception) {
            Logger.logFailure("Reverse geocoding failed: ", e.message, "msg")
            emptyMap()
        }
    }

    companion object {
        @JvmField
        val relayUtils = RelayUtils(32)

        @JvmField
        @Volatile
        var instance: BottomSheetState? = null

        @JvmStatic
        fun getInstance(context: Context): BottomSheetState = relayUtils.getLocationHelper(context)

        private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

        /** The standard base-32 geohash of a point, precision characters long. */
        @JvmStatic
        fun encodeGeohash(latitude: Double, longitude: Double, precision: Int): String {
            var latMin = -90.0
            var latMax = 90.0
            var lonMin = -180.0
            var lonMax = 180.0
            val hash = StringBuilder(precision)
            var evenBit = true
            var bit = 0
            var index = 0
            while (hash.length < precision) {
                if (evenBit) {
                    val mid = (lonMin + lonMax) / 2
                    if (longitude >= mid) {
                        index = index * 2 + 1
                        lonMin = mid
                    } else {
                        index *= 2
                        lonMax = mid
                    }
                } else {
                    val mid = (latMin + latMax) / 2
                    if (latitude >= mid) {
                        index = index * 2 + 1
                        latMin = mid
                    } else {
                        index *= 2
                        latMax = mid
                    }
                }
                evenBit = !evenBit
                if (++bit == 5) {
                    hash.append(BASE32[index])
                    bit = 0
                    index = 0
                }
            }
            return hash.toString()
        }
    }
}
