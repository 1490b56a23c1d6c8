/*
 * Builds a value chosen by an integer kind from one untyped argument, casting that argument to
 * whatever type the chosen branch needs, so a mismatched argument fails with a ClassCastException.
 * Nothing is stored between calls, and each get() runs its branch again. Kind 1 decodes an image
 * in two passes over one buffered source: it first reads bounds and EXIF from peeked copies, then
 * samples, scales and transforms the full decode. Other kinds query and cache a BLE connection
 * count, create wake locks, encrypted preferences, databases and a memory cache, or run side
 * effects and return Unit.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import coil3.decode.DecodeResult
import android.os.Build
import android.os.PowerManager
import com.torrara.noghteha.di.MeshModule
import com.torrara.noghteha.ui.viewmodel.ChannelViewModel
import com.torrara.noghteha.ui.viewmodel.PeerViewModel
import java.io.File
import unnamed.CourierStore as CourierKeyStore
import unnamed.RoutingTable as MessageRouter

/**
 * Supplies one of several lazily created values, chosen by [kind] and built from [argument].
 */
public class SwitchProvider(val kind: Int, val argument: Any?) : ValueSupplier {
    override fun get(): Any? {
        // Kinds 0 to 28 each have their own branch; every other value, negative ones included,
        // builds the PeerViewModel state.
        return when (kind) {
            0 -> CharArraySource(1, argument as CharArray)
            1 -> {
                val options = BitmapFactory.Options()
                val decoder = argument as BitmapSourceDecoder
                // The catching wrapper records read errors instead of letting them vanish inside
                // BitmapFactory, and each decode pass is followed by a check that rethrows the
                // recorded error.
                val source = ExceptionCatchingSource(decoder.source.openSource())
                val buffered = SourceBuffers.buffer(source)
                // Read only the bounds first, from a peeked copy of the stream
                options.inJustDecodeBounds = true
                // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills
                // outWidth, outHeight, outMimeType and related fields, so its result is ignored.
                // Reading through a peek leaves the buffered stream at its start for the full
                // decode.
                BitmapFactory.decodeStream(
                    SourceInputStream(SourceBuffers.buffer(PeekSource(buffered)), 1), null, options
                )
                source.exception?.let { throw it }
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                // With mode 0, EXIF is read only for JPEG, WebP, HEIC and HEIF, and a null MIME
                // type skips it. Every other mode reads EXIF for all images.
                val mayHaveExif = when (decoder.exifPolicy.mode) {
                    0 -> mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" ||
                        mimeType == "image/heic" || mimeType == "image/heif")
                    else -> true
                }
                val exifData = if (mayHaveExif) {
                    val exif = ExifReader(
                        ExifInputStream(SourceInputStream(SourceBuffers.buffer(PeekSource(buffered)), 1))
                    )
                    val orientation = exif.orientation()
                    // Orientations 2, 4, 5 and 7 are mirrored. Combined with the rotation table
                    // below, 2 gives a flip at 0 degrees, 4 a flip at 180, 5 a flip at 270 and 7 a
                    // flip at 90, while 3, 6 and 8 rotate without flipping.
                    val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val rotationDegrees = when (exif.orientation()) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifData(rotationDegrees, isFlipped)
                } else {
                    ExifData.NONE
                }
                // Rethrows any read error from the EXIF pass before the full decode starts.
                source.exception?.let { throw it }
                options.inMutable = false
                val decodeOptions = decoder.options
                if (Build.VERSION.SDK_INT >= 26) {
                    // inPreferredColorSpace exists only from API 26. It is set only when the
                    // request carries a color space, so otherwise the platform default stays.
                    if (Extras.get(decodeOptions, ImageRequestKeys.colorSpace) != null) {
                        options.inPreferredColorSpace = Extras.get(decodeOptions, ImageRequestKeys.colorSpace)
                    }
                }
                options.inPremultiplied = Extras.get(decodeOptions, ImageRequestKeys.premultiplied)
                var config = Extras.get(decodeOptions, ImageRequestKeys.bitmapConfig)
                val rotationDegrees = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                // Transformed bitmaps are drawn onto a new canvas, which needs a software config
                if ((isFlipped || rotationDegrees > 0) && (config == null || CoreUtils.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // This runs after the software-config override, so a rotated JPEG that was forced
                // to ARGB_8888 can still drop to RGB_565 when the request allows it.
                if (Extras.get(decodeOptions, ImageRequestKeys.allowRgb565) &&
                    config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                // A source that the bounds pass reported as RGBA_F16 keeps that config unless
                // hardware was requested.
                options.inPreferredConfig = if (Build.VERSION.SDK_INT >= 26 &&
                    options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE
                ) Bitmap.Config.RGBA_F16 else config
                // Non-positive bounds mean the header gave no size, so the decode then runs with
                // no sampling or density scaling.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    // For 90 and 270 degrees, width and height swap, so sizing works on the image
                    // as it will look after rotation.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) options.outWidth else options.outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) options.outHeight else options.outWidth
                    val maxSize = Extras.get(decodeOptions, ImageSizeKeys.maxSize)
                    val scale = decodeOptions.scale
                    // Width in the upper 32 bits, height in the lower 32 bits
                    val dstSize = ImageSizes.computeDstSize(srcWidth, srcHeight, decodeOptions.size, scale, maxSize)
                    // Unpacks the two halves. For example, a packed value of (1000 shl 32) or 750
                    // yields width 1000 and height 750.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // highestOneBit rounds each ratio down to a power of two. For 4000x3000 into
                    // 1000x1000, ratios 4 and 3 give samples 4 and 2; ordinal 0 takes 2, while
                    // ordinal 1 takes 4.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale.ordinal) {
                        0 -> Math.min(widthSample, heightSample)
                        1 -> Math.max(widthSample, heightSample)
                        else -> throw MissingBranchException(0)
                    }
                    // A destination larger than the source makes the integer ratio 0, and
                    // highestOneBit(0) is 0, so the sample is clamped to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sampled = sampleSize.toDouble()
                    // The remaining factor is measured against the already sampled size.
                    // Continuing the example, sample 2 leaves 2000x1500, giving 0.5 and about
                    // 0.667, and ordinal 0 keeps 0.667. Sample 4 under ordinal 1 gives 1.0 and
                    // about 1.333, and ordinal 1 keeps 1.0.
                    val widthScale = dstWidth / (srcWidth / sampled)
                    val heightScale = dstHeight / (srcHeight / sampled)
                    var scaleFactor = when (scale.ordinal) {
                        0 -> Math.max(widthScale, heightScale)
                        1 -> Math.min(widthScale, heightScale)
                        else -> throw MissingBranchException(0)
                    }
                    // Inexact precision never enlarges, so only reductions are applied.
                    if (decodeOptions.precision == DecodePrecision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        // Scale through the density ratio
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity over inDensity, and putting
                            // Int.MAX_VALUE on one side keeps that ratio fine-grained. A factor of
                            // 2.0 gives an inDensity of about 1073741824 against a target of
                            // Int.MAX_VALUE; a factor of 0.5 gives a target of about 1073741824
                            // against Int.MAX_VALUE.
                            options.inDensity = Converters.roundToInt(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = Converters.roundToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // use closes the buffered source after the full decode, whether or not the decode
                // succeeds.
                var bitmap = buffered.use {
                    BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options)
                }
                source.exception?.let { throw it }
                // A null result with no recorded read error means the data could not be decoded as
                // an image, and checkNotNull then throws IllegalStateException with this message.
                checkNotNull(bitmap) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                val context = decodeOptions.context
                // Tags the bitmap with the display's density, so the BitmapDrawable treats its
                // pixels as screen-density pixels.
                bitmap.density = context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    // The flip and the rotation are applied about the center, and the mapped
                    // bounds then show how far the result moved. A 400x200 bitmap rotated 90
                    // degrees maps to left 100, top -100, right 300 and bottom 300. It is
                    // therefore translated by (-100, 100) and drawn into a 200x400 output.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    val output = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(output).drawBitmap(bitmap, matrix, DecodePaints.paint)
                    // The original is recycled once drawn, and only the transformed copy
                    // continues.
                    bitmap.recycle()
                    bitmap = output
                }
                val image = Images.asImage(BitmapDrawable(context.resources, bitmap))
                // The result is reported as sampled when the decode was subsampled or
                // density-scaled.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                DecodeResult(image, isSampled)
            }
            2 -> {
                // Returns the number of system GATT connections. A lastQueryTime of 0 means no
                // query has run yet; otherwise a reading under 3000 ms old is reused. With a query
                // at 10000 ms, a call at 12999 ms reuses it and a call at 13000 ms queries again.
                val monitor = argument as BleResourceMonitor
                val now = System.currentTimeMillis()
                val lastQueryTime = monitor.lastQueryTime
                var count = 0
                // Reuse the cached count for up to three seconds
                if (lastQueryTime != 0L && now - lastQueryTime < 3000L) {
                    count = monitor.cachedConnectionCount
                } else {
                    // On failure the count stays 0 and neither cache field changes, so the next
                    // call queries again.
                    try {
                        // 7 is BluetoothProfile.GATT
                        val size = monitor.bluetoothManager.getConnectedDevices(7).size
                        monitor.cachedConnectionCount = size
                        monitor.lastQueryTime = now
                        if (size > 0) {
                            Logger.log("BLE RESOURCE: System has $size GATT connections")
                        }
                        count = size
                    } catch (e: SecurityException) {
                        Logger.log("BLE RESOURCE: Missing permission to query system BLE connections: " + e.message)
                    } catch (e: Exception) {
                        Logger.log("BLE RESOURCE: Failed to query system BLE connections: " + e.message)
                    }
                }
                count
            }
            3 -> {
                // The service is cast without a null check, so an unavailable power service throws
                // here, whereas kind 4 below uses a safe cast and returns null.
                val systemService = (argument as GattClientManager).context.getSystemService("power")
                (systemService as PowerManager).newWakeLock(1, "noghteha:ble_client")
            }
            4 -> {
                val manager = (argument as GattServerManager).context.getSystemService("power") as? PowerManager
                manager?.newWakeLock(1, "noghteha:ble_server")
            }
            5 -> ChannelViewModel.createState(argument as ChannelViewModel)
            // Cancels the holder's job if one exists and returns Unit.
            6 -> {
                (argument as JobHolder).job?.cancel()
                Unit
            }
            7 -> Converters.convert(argument as ConvertibleValue)
            8 -> (argument as DeliveredMessageLedger).openDatabase(":memory:")
            9 -> PrimaryStore.getInstance((argument as PrimaryStoreOwner).context)
            10 -> {
                // Kinds 10, 11, 12, 17, 21 and 28 all open encrypted preferences through the same
                // factory; they differ in where the context comes from and in the file name.
                val args = argument as ContextArgs
                TinkEncryptedPreferences.create(args.context as Context, args.name as String)
            }
            11 -> TinkEncryptedPreferences.create((argument as CourierKeyStore).context, "noghteha_courier_keys")
            12 -> TinkEncryptedPreferences.create(
                (argument as DeliveredLedgerStore).context as Context, "delivered_message_ledger"
            )
            13 -> {
                val stateMachine = (argument as CollectorRef).state
                // The check and the transition happen under the state machine's lock. Only a link
                // still in STREAMING moves to AWAITING_FINAL_ACK with the ack timeout, and any
                // other state is left unchanged.
                synchronized(stateMachine.lock) {
                    if (stateMachine.state == LinkState.STREAMING) {
                        stateMachine.setStateWithTimeout(LinkState.AWAITING_FINAL_ACK, stateMachine.timeouts.ackTimeout)
                    }
                }
                Unit
            }
            14 -> ContextBoundService((argument as AppContextOwner).context)
            // A null or non-numeric value makes the cast throw; otherwise any Number becomes a
            // Float.
            15 -> ((argument as ObservableValue<*>).value as Number).toFloat()
            16 -> {
                val helperConfig = argument as FrameworkOpenHelper
                val helper: SQLiteOpenHelper
                // Only a named database with the no-backup flag is placed, by absolute path, in
                // the no-backup files directory. Otherwise the name is passed unchanged, null
                // included.
                if (helperConfig.name != null && helperConfig.useNoBackupDirectory) {
                    val noBackupFilesDir = helperConfig.context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, helperConfig.name).absolutePath
                    helper = WrappedOpenHelper(
                        helperConfig.context, absolutePath, RefHolder(8, false),
                        helperConfig.callback, helperConfig.allowDataLossOnRecovery
                    )
                } else {
                    helper = WrappedOpenHelper(
                        helperConfig.context, helperConfig.name, RefHolder(8, false),
                        helperConfig.callback, helperConfig.allowDataLossOnRecovery
                    )
                }
                // Write-ahead logging follows the configuration flag and is set on the helper
                // before it is returned.
                helper.setWriteAheadLoggingEnabled(helperConfig.writeAheadLoggingEnabled)
                helper
            }
            17 -> {
                val application = argument as Application
                try {
                    TinkEncryptedPreferences.create(application, "noghteha_geohash_state")
                } catch (e: Exception) {
                    Logger.log("Failed to create encrypted prefs for geohash state: " + e.message)
                    // A creation failure is logged and rethrown as a SecurityException carrying
                    // the original cause, so callers get either the preferences or an exception.
                    throw SecurityException("Cannot create encrypted storage for geohash state", e)
                }
            }
            18 -> {
                val context = (argument as ContextArgs).context as Context
                // The memory cache takes 20% of the app's memory class, or 15% on a low-RAM
                // device. If the service lookup fails, 20% stays.
                var percent = 0.2
                try {
                    if (context.getSystemService(ActivityManager::class.java)!!.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                    // keep the default percentage
                }
                require(0.0 <= percent && percent <= 1.0) { "percent must be in the range [0.0, 1.0]." }
                val weakCache = WeakRefCache(5)
                // 256 MB is used when the ActivityManager cannot be read. When the large-heap flag
                // is set, largeMemoryClass replaces memoryClass.
                var memoryClassMb = 256
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    // 0x100000 is ApplicationInfo.FLAG_LARGE_HEAP
                    memoryClassMb = if ((context.applicationInfo.flags and 0x100000) != 0) {
                        manager.largeMemoryClass
                    } else {
                        manager.memoryClass
                    }
                } catch (e: Exception) {
                    // keep the default memory class
                }
                // Converts megabytes to bytes. A 256 MB class at 20% gives 0.2 × 268435456 =
                // 53687091 bytes after truncation.
                val maxSize = (percent * (memoryClassMb * 1048576L)).toLong()
                // When the computed size is not positive, the weak cache is wrapped in a RefHolder
                // in place of an LRU strong cache.
                val strongCache = if (maxSize > 0L) LruStrongCache(maxSize, weakCache) else RefHolder(weakCache)
                MemoryCacheImpl(strongCache, weakCache)
            }
            19 -> MeshModule.provide(argument as MeshComponent)
            20 -> MessageStore.getInstance((argument as MessageStoreOwner).context)
            21 -> TinkEncryptedPreferences.create((argument as MessageRouter).context, "message_router_outbox")
            22 -> {
                val entry = (argument as BackStackEntryHolder).entry
                // Both checks throw IllegalStateException. The handle is available only once the
                // entry is attached to the back stack, and only until its lifecycle is DESTROYED.
                check(entry.savedStateAttached) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
                }
                check(entry.lifecycle.state != LifecycleState.DESTROYED) {
                    "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."
                }
                // The handle comes from a SavedStateViewModel obtained through the entry's default
                // factory and owner.
                val factory = entry.defaultFactory.value
                ModelProvider.create(entry.owner, factory).get(SavedStateViewModel::class).handle
            }
            23 -> RoutePattern(argument as String)
            24 -> (argument as SessionOwner).session.lazyState.value
            25 -> UnsupportedFeature.fail((argument as UnsupportedFeatureOwner).context)
            26 -> SettingsStore.getInstance((argument as SettingsStoreOwner).context)
            27 -> {
                val connection = argument as FastLinkConnection
                // Closing failures are logged and swallowed, and this branch always returns Unit.
                try {
                    connection.closeChannels()
                } catch (e: Exception) {
                    Logger.log("Could not close fast link channels: " + e.message)
                }
                Unit
            }
            28 -> {
                val context = (argument as PeerManager).context
                var result: Any? = null
                // With a null context the result is null. On success, the legacy preferences are
                // migrated into the encrypted ones, which are then returned. If creation or
                // migration fails, the legacy preferences are cleared and null is returned.
                if (context != null) {
                    try {
                        val prefs = TinkEncryptedPreferences.create(context, "noghteha_peer_manager_encrypted")
                        PeerManager.migrateLegacyPrefs(context, prefs)
                        result = prefs
                    } catch (e: Exception) {
                        Logger.log("SECURITY: TinkEncryptedPreferences init failed, peer persistence disabled: " + e.message)
                        try {
                            PeerManager.clearLegacyPrefs(context)
                        } catch (e1: Exception) {
                            Logger.log("Failed to clear legacy plaintext prefs: " + e1.message)
                        }
                    }
                }
                result
            }
            else -> PeerViewModel.createState(argument as PeerViewModel)
        }
    }
}
