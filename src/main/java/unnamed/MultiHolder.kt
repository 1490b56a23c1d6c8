/*
 * MultiHolder plays one of several unrelated roles, picked by `kind` and by the constructor used,
 * and keeps that role's objects in the two untyped fields `target` and `owner`. The roles are:
 * arithmetic on 1024 coefficients mod 12289 stored as a CharArray; a Room-backed preference DAO;
 * an OkHttp WebSocket upgrade callback and relay-pool socket listener; a coil memory cache over a
 * size-bounded LRU that spills to a weak cache; saved-state registry operations; bottom-sheet
 * inset handling; a registry of constructors and wrappers; and a RecyclerView bounds search. Each
 * method casts `target` and `owner` to the types its role expects. Calling a method on a holder
 * built for another role therefore fails with ClassCastException. A static helper also walks a
 * Compose layout tree to deliver position callbacks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup

import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.Preference
import androidx.work.impl.model.PreferenceDao

import com.torrara.noghteha.nostr.NostrEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap

import org.bouncycastle.crypto.CipherParameters

import androidx.compose.runtime.saveable.Saver as StateSaver
import androidx.compose.runtime.saveable.SaverScope as StateScope
import androidx.compose.ui.Modifier.Node as ChainNode
import androidx.compose.ui.node.DelegatingNode as DelegatingChainNode
import androidx.compose.ui.node.GlobalPositionAwareModifierNode as PositionAwareNode
import androidx.compose.ui.node.LayoutNode as LayoutTreeNode
import androidx.compose.ui.node.LayoutNode.LayoutState as LayoutPhase
import androidx.core.view.WindowInsetsCompat as WindowInsetsSnapshot
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView.LayoutParams as ItemLayoutParams
import androidx.room.RoomSQLiteQuery as RoomSqlQuery
import androidx.savedstate.SavedStateRegistry.SavedStateProvider as StateProvider
import coil3.Image as CachedImage
import coil3.memory.MemoryCache.Key as CacheKey
import coil3.memory.MemoryCache.Value as CacheValue
import coil3.memory.WeakMemoryCache as WeakImageCache
import com.google.android.material.internal.ViewUtils as ViewHelpers
import com.google.android.material.internal.ViewUtils.RelativePadding as PaddingSnapshot
import okhttp3.Call as HttpCall
import okhttp3.Callback as ResponseCallback
import okhttp3.Request as HttpRequest
import okhttp3.WebSocket as WebSocketHandle
import okhttp3.Response as HttpResponse
import okhttp3.internal.ws.RealWebSocket as WebSocketImpl
import okhttp3.internal.ws.RealWebSocket.Streams as SocketStreams
import okhttp3.internal.ws.WebSocketExtensions as ExtensionSettings
import unnamed.KeyTypePair as ConstructorKey
import unnamed.SizedLruCache as StoreHolder
import unnamed.SizedLruCache as SizeTracker
import androidx.lifecycle.LegacySavedStateHandleController.OnRecreation as RecreationHandler
import unnamed.ConnectionManager2 as RelayPool
import unnamed.Connection as RelayStatus
import unnamed.QueueEntry as PendingEvent

/**
 * The class implements every role's interfaces at once, but an interface method works only when
 * this holder's `target` and `owner` hold the types that method casts them to.
 */
class MultiHolder : CipherParameters, PreferenceDao, SimpleStore, ResponseCallback, StateSaver<Any?, Any>, InsetsApplier {
    /**
     * Role selector, fixed at construction. Most methods never read it. The kind-taking
     * constructors branch on it, and finalize checks for 5.
     */
    @JvmField
    val kind: Int

    /**
     * Primary object of the role, for example the coefficient array (kind 5), the Room database
     * (kind 12), or the relay URL (kind 7).
     */
    @JvmField
    var target: Any? = null

    /**
     * Secondary object of the role, for example the relay pool, the LRU size tracker, or the
     * insert adapter. Some methods replace it after construction.
     */
    @JvmField
    var owner: Any? = null

    /**
     * Only this constructor accepts arbitrary objects. Roles whose fields must hold a
     * WebSocketImpl with an HttpRequest, inset state with a padding snapshot, or save/restore
     * lambdas need it.
     */
    constructor(kind: Int, target: Any?, owner: Any?) {
        this.kind = kind
        this.target = target
        this.owner = owner
    }

    /**
     * Both `target` and `owner` stay null, so any method that casts them to a non-null type fails
     * on this holder.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 7 holder for one relay. onOpen, onClosed and logFailure read the URL from `target` and
     * the pool from `owner`.
     */
    constructor(pool: RelayPool, relayUrl: String) {
        this.kind = 7
        this.owner = pool
        this.target = relayUrl
    }

    /**
     * Kind 20 also builds a nested kind-19 holder over the same store and keeps it in `owner`.
     * Every other kind only stores the store in `target`.
     */
    constructor(store: SavedStateStore, kind: Int) {
        this.kind = kind
        when (kind) {
            20 -> {
                this.target = store
                this.owner = MultiHolder(store, 19)
            }
            else -> this.target = store
        }
    }

    /**
     * Kind 12 holder. The insert adapter is bound to the same database, so insertPreference can
     * run it inside that database's transaction.
     */
    constructor(workDatabase_Impl: WorkDatabase_Impl) {
        this.kind = 12
        this.target = workDatabase_Impl
        this.owner = InsertAdapter(workDatabase_Impl, 1)
    }

    /**
     * The maps are copied, so later registerConstructor or registerWrapper calls change this
     * holder's maps and leave the snapshot's maps untouched.
     */
    constructor(ko: RegistrySnapshot) {
        this.kind = 13
        this.target = HashMap<Any?, Any?>(ko.constructors)
        this.owner = HashMap<Any?, Any?>(ko.wrappers)
    }

    /**
     * Kind 15 cache. The LRU tracker gets maxSize and a reference to this holder. Entries larger
     * than maxSize are routed to `weakCache` by set.
     */
    constructor(maxSize: Long, weakCache: WeakImageCache) {
        this.kind = 15
        this.target = weakCache
        this.owner = StoreHolder(maxSize, this)
    }

    /**
     * keysetName is checked before any preference access, so a null name throws before the editor
     * is created.
     */
    constructor(context: Context, keysetName: String?) {
        this.kind = 23
        if (keysetName == null) {
            throw IllegalArgumentException("keysetName cannot be null")
        }
        this.owner = keysetName
        this.target = PreferenceManager.getDefaultSharedPreferences(context.applicationContext).edit()
    }

    /**
     * Kind 27 holder. One BoundFlagsState, with flags cleared, is shared and overwritten for every
     * child findOneViewWithinBounds checks.
     */
    constructor(callback: BoundsCallback) {
        this.kind = 27
        this.target = callback
        val state = BoundFlagsState()
        state.flags = 0
        this.owner = state
    }

    /**
     * Kind 9 holder pairing the coordinator (`owner`) with the retry bus (`target`).
     */
    constructor(coordinator: RetryCoordinator, retryEventBus: RetryEventBus) {
        this.kind = 9
        this.owner = coordinator
        this.target = retryEventBus
    }

    /**
     * Kind 5 polynomial holder. The 1024 chars start at zero and are zeroed again by finalize
     * through wipe.
     */
    constructor(math: PolyMath) {
        this.kind = 5
        this.owner = math
        this.target = CharArray(1024)
    }

    /**
     * Kind 13 here yields empty maps, matching the snapshot constructor's layout. Any kind not
     * listed falls to the else branch and gets two empty IndexedStore(0) objects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> this.target = EntryRegistry()
            4 -> {
                this.target = KeyedValueMap()
                this.owner = KeyedValueMap()
            }
            6 -> {
                this.target = ConcurrentHashMap<Any, Any>()
                this.owner = ConcurrentHashMap<Any, Any>()
            }
            8 -> this.target = ArrayVector(arrayOfNulls<LayoutTreeNode>(16))
            13 -> {
                this.target = HashMap<Any?, Any?>()
                this.owner = HashMap<Any?, Any?>()
            }
            18 -> {
                this.target = LinkedHashMap<Any?, Any?>()
                this.owner = LinkedHashMap<Any?, Any?>()
            }
            25 -> {
                this.target = BoundedQueue(4)
                this.owner = GrowableArray(16)
            }
            28 -> {
                this.target = Counter(0)
                this.owner = NullableHolder(null)
            }
            else -> {
                this.target = IndexedStore(0)
                this.owner = IndexedStore(0)
            }
        }
    }

    /**
     * Kind 1 holder: the array source in `owner`, the string array in `target`.
     */
    constructor(source: ArraySource, strArr: Array<String>) {
        this.kind = 1
        this.owner = source
        this.target = strArr
    }

    // Packs 1024 coefficients, fully reduced mod 12289, into 14-bit fields: 4 per 7 bytes
    fun pack(buf: ByteArray) {
        // There are 256 groups of 4 coefficients, each written as 7 bytes, so `buf` must hold at
        // least 1792 bytes and `target` at least 1024 chars.
        for (i in 0 until 256) {
            val coefficients = target as CharArray
            val v0 = PolyMath.barrettReduce(coefficients[i * 4].code)
            val v1 = PolyMath.barrettReduce(coefficients[i * 4 + 1].code)
            val v2 = PolyMath.barrettReduce(coefficients[i * 4 + 2].code)
            val v3 = PolyMath.barrettReduce(coefficients[i * 4 + 3].code)

            // This is a branch-free conditional subtraction. If v − 12289 is negative, `sub shr
            // 15` is all ones and the xor yields v; otherwise it yields sub. Example: v = 12290
            // gives 1; v = 100 gives 100.
            val sub0 = v0 - 12289
            val coeff0 = sub0 xor ((v0 xor sub0) and (sub0 shr 15))
            val sub1 = v1 - 12289
            val coeff1 = sub1 xor ((v1 xor sub1) and (sub1 shr 15))
            val sub2 = v2 - 12289
            val coeff2 = sub2 xor ((v2 xor sub2) and (sub2 shr 15))
            val sub3 = v3 - 12289
            val coeff3 = sub3 xor ((v3 xor sub3) and (sub3 shr 15))

            // Bit layout: coeff0 fills byte 0 and the low 6 bits of byte 1; coeff1 fills the top 2
            // bits of byte 1, byte 2 and the low 4 bits of byte 3; and so on. toByte drops the
            // bits above 8 from each shifted value.
            val offset = i * 7
            buf[offset]     = (coeff0 and 0xff).toByte()
            buf[offset + 1] = ((coeff0 shr 8) or (coeff1 shl 6)).toByte()
            buf[offset + 2] = (coeff1 shr 2).toByte()
            buf[offset + 3] = ((coeff1 shr 10) or (coeff2 shl 4)).toByte()
            buf[offset + 4] = (coeff2 shr 4).toByte()
            buf[offset + 5] = ((coeff2 shr 12) or (coeff3 shl 2)).toByte()
            buf[offset + 6] = (coeff3 shr 6).toByte()
        }
    }

    /**
     * Returns null both when no row has the key and when its long_value column is NULL. The cursor
     * is closed and the query released in finally, even if reading throws.
     */
    override fun getLongValue(key: String): Long? {
        val query = RoomSqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        val workDatabase = target as WorkDatabase_Impl
        // Room throws here when called on the main thread, before the query runs.
        workDatabase.assertNotMainThread()
        val c: Cursor = DbUtil.query(workDatabase, query)
        try {
            return if (c.moveToFirst() && !c.isNull(0)) c.getLong(0) else null
        } finally {
            c.close()
            query.release()
        }
    }

    /**
     * `false` makes the LiveData run its query outside a transaction. Each table change re-queries
     * the same key.
     */
    override fun getObservableLongValue(key: String): LiveData<Long?> {
        // Re-runs getLongValue whenever the Preference table changes.
        return (target as WorkDatabase_Impl).invalidationTracker.createLiveData(arrayOf("Preference"), false) { getLongValue(key) }
    }

    /**
     * This callback runs after the HTTP upgrade response arrives. It verifies the upgrade, parses
     * the negotiated extensions, closes with code 1010 if they are unsupported, then starts the
     * frame reader on the calling thread.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val exchange = response.exchange
        val socket = target as WebSocketImpl
        val streams: SocketStreams
        try {
            socket.checkUpgradeSuccess(response, exchange)
            streams = exchange!!.newWebSocketStreams()
        } catch (ex: IOException) {
            socket.fail(ex)
            HttpUtil.closeQuietly(response)
            exchange?.finish(true, true, null)
            return
        }

        val n = response.headers
        val nSize = n.size
        var perMessageDeflate = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unknownValues = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null

        // Every Sec-WebSocket-Extensions header is parsed. Offers are split on ',' and parameters
        // on ';'. Example: "permessage-deflate; server_max_window_bits=10" sets perMessageDeflate
        // and serverMaxWindowBits = 10, with no unknown values.
        for (i in 0 until nSize) {
            if (n.name(i).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                val headerValue = n.value(i)
                var pos = 0
                while (pos < headerValue.length) {
                    // offerEnd bounds the current offer, and tokenEnd bounds its name, so the
                    // parameter loop below never reads past the comma.
                    val offerEnd = HttpUtil.delimiterOffset(headerValue, ',', pos)
                    val tokenEnd = HttpUtil.delimiterOffset(headerValue, ';', pos, offerEnd)
                    val name = HttpUtil.trimSubstring(pos, tokenEnd, headerValue)
                    pos = tokenEnd + 1

                    if (name.equals("permessage-deflate", ignoreCase = true)) {
                        // A second permessage-deflate offer is treated as an unknown value rather
                        // than merged with the first.
                        if (perMessageDeflate) unknownValues = true

                        while (pos < offerEnd) {
                            val kEnd = HttpUtil.delimiterOffset(headerValue, ';', pos, offerEnd)
                            val eqPos = HttpUtil.delimiterOffset(headerValue, '=', pos, kEnd)
                            val key = HttpUtil.trimSubstring(pos, eqPos, headerValue)

                            var value: String? = null
                            if (eqPos < kEnd) {
                                value = HttpUtil.trimSubstring(eqPos + 1, kEnd, headerValue)
                                // Quoted values are unwrapped first, so "\"10\"" parses as 10.
                                if (value.length >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                                    value = value.substring(1, value.length - 1)
                                }
                            }
                            pos = kEnd + 1

                            if (key.equals("client_max_window_bits", ignoreCase = true)) {
                                if (clientMaxWindowBits != null) unknownValues = true
                                // A missing or non-numeric value leaves the bits null and marks
                                // the response unknown.
                                clientMaxWindowBits = value?.toIntOrNull()
                                if (clientMaxWindowBits == null) unknownValues = true
                            } else if (key.equals("client_no_context_takeover", ignoreCase = true)) {
                                if (clientNoContextTakeover) unknownValues = true
                                // The no-context-takeover flags must appear without a value and at
                                // most once.
                                if (value != null) unknownValues = true
                                clientNoContextTakeover = true
                            } else if (key.equals("server_max_window_bits", ignoreCase = true)) {
                                if (serverMaxWindowBits != null) unknownValues = true
                                serverMaxWindowBits = value?.toIntOrNull()
                                if (serverMaxWindowBits == null) unknownValues = true
                            } else if (key.equals("server_no_context_takeover", ignoreCase = true)) {
                                if (serverNoContextTakeover) unknownValues = true
                                if (value != null) unknownValues = true
                                serverNoContextTakeover = true
                            } else {
                                // Any other parameter name makes the whole response unacceptable.
                                unknownValues = true
                            }
                        }
                        perMessageDeflate = true
                    } else {
                        // Any extension other than permessage-deflate is treated as unknown.
                        unknownValues = true
                    }
                }
            }
        }

        // The parsed settings are stored on the socket even when they are about to be rejected.
        val c = ExtensionSettings(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unknownValues)
        socket.extensions = c

        val serverBits = serverMaxWindowBits
        // Any client_max_window_bits in the response is rejected, and server bits must lie in
        // 8..15. Example: server_max_window_bits=7 makes isValidRequest false and triggers the
        // 1010 close.
        val isValidRequest = !unknownValues && clientMaxWindowBits == null && (serverBits == null || serverBits in 8..15)

        if (!isValidRequest) {
            // The pending queue is cleared and the close issued under the socket's lock. Execution
            // still continues into reader setup below.
            synchronized(socket) {
                socket.pendingQueue.clear()
                socket.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }

        try {
            // The reader and writer name combines the user agent with the request URL in redacted
            // form, taken from `owner`.
            val name = HttpUtil.userAgent + " WebSocket " + (owner as HttpRequest).url.redact()
            socket.initReaderAndWriter(name, streams)
            socket.listener.onOpen(socket, response)
            // loopReader keeps reading frames on this thread. Any exception from setup, onOpen or
            // the loop fails the socket.
            socket.loopReader()
        } catch (ex: Exception) {
            socket.fail(ex)
        }
    }

    /**
     * A target size of −1 makes the tracker evict entries until its size is at most −1, which with
     * non-negative entry sizes means all of them.
     */
    override fun clear() {
        (owner as StoreHolder).trimToSize(-1L)
    }

    /**
     * Strong-cache insert. An entry that fits is stored in the LRU and may trigger eviction. A
     * larger entry goes only to the weak cache, and any older strong entry for the key is dropped.
     */
    override fun set(key: CacheKey, image: CachedImage, extras: Map<String, Any>, size: Long) {
        val cache = owner as StoreHolder
        val maxSize = cache.maxSize
        val entries = cache.map as LinkedHashMap<Any?, Any?>
        // Example: with maxSize 100, size 40 is stored strongly; size 150 takes the else branch.
        if (size <= maxSize) {
            val entry = CacheEntry(image, extras, size)
            val previous = entries.put(key, entry)
            val currentSize = cache.currentSize()
            // The new entry's size is added first; if it replaced an entry, the old size is then
            // subtracted. The total is correct either way, before trimming runs.
            cache.size = cache.sizeOf(key, entry) + currentSize
            if (previous != null) {
                cache.size = cache.currentSize() - cache.sizeOf(key, previous)
                cache.entryRemoved(key, previous, entry)
            }
            cache.trimToSize(cache.maxSize)
        } else {
            // Removing a stale strong entry keeps get from returning the previous image for a key
            // that now lives only in the weak cache.
            val previous = entries.remove(key)
            if (previous != null) {
                cache.size = cache.currentSize() - cache.sizeOf(key, previous)
                cache.entryRemoved(key, previous, null)
            }
            (target as WeakImageCache).put(key, image, extras, size)
        }
    }

    /**
     * The insert runs in a transaction. If the adapter throws, setTransactionSuccessful is skipped
     * and endTransaction rolls the insert back.
     */
    override fun insertPreference(preference: Preference) {
        val workDatabase = target as WorkDatabase_Impl
        workDatabase.assertNotMainThread()
        workDatabase.beginTransaction()
        try {
            (owner as InsertAdapter).insert(preference)
            workDatabase.setTransactionSuccessful()
        } finally {
            workDatabase.endTransaction()
        }
    }

    /**
     * Returns true only when an entry existed. The tracked size drops by that entry's size, and
     * entryRemoved gets a null replacement.
     */
    override fun remove(key: CacheKey): Boolean {
        val cache = owner as StoreHolder
        val previous = (cache.map as LinkedHashMap<Any?, Any?>).remove(key)
        if (previous != null) {
            cache.size = cache.currentSize() - cache.sizeOf(key, previous)
            cache.entryRemoved(key, previous, null)
        }
        return previous != null
    }

    /**
     * Only kind 5 holders clear their coefficient array when finalized. Every other kind does
     * nothing.
     */
    @Throws(Throwable::class)
    fun finalize() {
        when (kind) {
            5 -> wipe()
            else -> {}
        }
    }

    /**
     * Looks only at the strong LRU map and never consults the weak cache. A hit is returned as a
     * new CacheValue with the stored image and extras.
     */
    override fun get(key: CacheKey): CacheValue? {
        val entry = ((owner as StoreHolder).map as LinkedHashMap<Any?, Any?>)[key] as CacheEntry?
        return if (entry != null) CacheValue(entry.image, entry.extras) else null
    }

    override fun getSize(): Long {
        return (owner as StoreHolder).currentSize()
    }

    /**
     * The initial padding snapshot comes from `owner`, and the behavior and gesture flag come from
     * `target`. insetTop is always updated from the system insets; the other paddings and margins
     * change only where the behavior's flags ask for them.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsSnapshot): WindowInsetsSnapshot {
        val initialPadding = owner as PaddingSnapshot
        val start = initialPadding.start
        val callbackState = target as InsetsCallbackState
        val impl = insets.impl
        val systemInsets = impl.getInsets(519)
        val gestureInsets = impl.getInsets(32)
        val behavior = callbackState.behavior as BottomSheetBehavior<*>
        behavior.insetTop = systemInsets.top
        // In RTL the physical left side corresponds to the snapshot's end. Example: start 16, end
        // 8, left inset 24 gives paddingLeft 40 in LTR and 32 in RTL.
        val isRtl = ViewHelpers.isLayoutRtl(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingBottomInsets = behavior.paddingBottomSystemWindowInsets
        // Bottom padding uses the mandatory gesture insets, not the system insets, and the same
        // value is stored as the behavior's insetBottom.
        if (paddingBottomInsets) {
            val insetBottom = impl.mandatoryGestureInsets().bottom
            behavior.insetBottom = insetBottom
            paddingBottom = initialPadding.bottom + insetBottom
        }
        val end = initialPadding.end
        val left = systemInsets.left
        if (behavior.paddingLeftSystemWindowInsets) {
            paddingLeft = (if (isRtl) end else start) + left
        }
        val right = systemInsets.right
        if (behavior.paddingRightSystemWindowInsets) {
            paddingRight = (if (!isRtl) end else start) + right
        }
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        // layoutParams is reassigned only when some margin actually changed, since setting it
        // requests a new layout.
        var changed = false
        if (behavior.marginLeftSystemWindowInsets && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left
            changed = true
        }
        if (behavior.marginRightSystemWindowInsets && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right
            changed = true
        }
        if (behavior.marginTopSystemWindowInsets && layoutParams.topMargin != systemInsets.top) {
            layoutParams.topMargin = systemInsets.top
            changed = true
        }
        if (changed) {
            view.layoutParams = layoutParams
        }
        // Top padding is left as it was; only left, right and bottom can change here.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestureInsets = callbackState.handleGestureInsets
        if (handleGestureInsets) {
            behavior.gestureInsetBottom = gestureInsets.bottom
        }
        // The behavior's `val` is called only when the bottom inset or the gesture inset was
        // updated in this pass.
        if (paddingBottomInsets || handleGestureInsets) {
            behavior.`val`()
        }
        return insets
    }

    /**
     * A failed HTTP call fails the socket held in `target` with the IOException.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        val webSocket = target as WebSocketImpl
        webSocket.fail(e)
    }

    /**
     * Must run before the state is saved. `owner` is turned into a recreator provider the first
     * time, and the handler class is then checked for a no-arg constructor before its name is
     * recorded.
     */
    fun runOnNextRecreation() {
        if (!(target as SavedStateStore).allowingSave) {
            throw IllegalStateException("Can not perform this action after onSaveInstanceState")
        }
        val provider = owner as RecreatorProvider?
        owner = provider ?: RecreatorProvider(this)
        try {
            // getDeclaredConstructor with no arguments throws NoSuchMethodException when the class
            // has no no-arg constructor, and that becomes an IllegalArgumentException.
            RecreationHandler::class.java.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw IllegalArgumentException("Class " + RecreationHandler::class.java.simpleName
                    + " must have default constructor in order to be automatically recreated", e)
        }
        val recreator = owner as RecreatorProvider?
        if (recreator != null) {
            val name = RecreationHandler::class.java.name
            recreator.classNames.add(name)
        }
    }

    /**
     * Pointwise product written into this holder: each b[i] is first multiplied by a fixed
     * constant and Montgomery-reduced, then multiplied by a[i] and reduced again. All three arrays
     * need at least 1024 chars.
     */
    fun addTables(other1: MultiHolder, other2: MultiHolder) {
        for (i in 0 until 1024) {
            val b = other2.target as CharArray
            val reduced = PolyMath.montgomeryReduce(b[i].code * 3186)
            val a = other1.target as CharArray
            val r = target as CharArray
            r[i] = PolyMath.montgomeryReduce(a[i].code * reduced).toChar()
        }
    }

    /**
     * Entries are keyed by the pair of key class and primitive class. Re-registering is allowed
     * only with an object equal in both directions, so an equal duplicate is a no-op and a
     * different one throws.
     */
    @Throws(GeneralSecurityException::class)
    fun registerConstructor(constructor: ConstructorEntry?) {
        if (constructor == null) {
            throw NullPointerException("primitive constructor must be non-null")
        }
        val key = ConstructorKey(constructor.keyClass, constructor.primitiveClass)
        val d = target as HashMap<Any?, Any?>
        if (d.containsKey(key)) {
            val existing = d[key] as ConstructorEntry
            // Equality is checked both ways, so an equals that holds only in one direction is
            // still rejected.
            if (existing != constructor || constructor != existing) {
                throw GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + key)
            }
        } else {
            d[key] = constructor
        }
    }

    /**
     * Evicts least-recent entries until the tracked size is at most `size`.
     */
    override fun trim(size: Long) {
        (owner as StoreHolder).trimToSize(size)
    }

    /**
     * Saving is delegated to the lambda in `target`, with the saver scope as its receiver.
     */
    override fun StateScope.save(value: Any?): Any? {
        return (target as SaveLambda).invoke(this, value)
    }

    /**
     * Restoring is delegated to the function held in `owner`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun restore(value: Any): Any? {
        return (owner as Function1<Any, Any?>).invoke(value)
    }

    /**
     * Pointwise sum: r[i] = barrettReduce(a[i] + b[i]) for all 1024 indices. The result may be one
     * of the inputs.
     */
    fun addTablesPair(other1: MultiHolder, other2: MultiHolder) {
        for (i in 0 until 1024) {
            val a = other1.target as CharArray
            val b = other2.target as CharArray
            val r = target as CharArray
            r[i] = PolyMath.barrettReduce(a[i].code + b[i].code).toChar()
        }
    }

    /**
     * Allowed only once the store is restored. Each key is handed out at most once because it is
     * removed, and when the last key goes the restored map is set to null, so later calls return
     * null.
     */
    fun consumeRestoredStateForKey(key: String): Bundle? {
        val store = target as SavedStateStore
        if (!store.isRestored) {
            throw IllegalStateException("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        }
        val restored = store.restoredState
        var bundle: Bundle? = null
        if (restored != null) {
            bundle = if (restored.containsKey(key)) SavedStateReading.getSavedState(key, restored) else null
            restored.remove(key)
            if (restored.isEmpty) {
                store.restoredState = null
            }
        }
        return bundle
    }

    /**
     * Reads the size tracker held in `owner`.
     */
    fun currentSize(): Long {
        return (owner as SizeTracker).currentSize()
    }

    /**
     * Overwrites every coefficient with zero in place.
     */
    fun wipe() {
        Arrays.fill(target as CharArray, '\u0000')
    }

    /**
     * Unlike constructors, wrappers are keyed by their input class alone. An equal re-registration
     * is a no-op, and a different one throws.
     */
    @Throws(GeneralSecurityException::class)
    fun registerWrapper(wrapper: WrapperEntry) {
        val prims = wrapper.inputClass()
        val d = owner as HashMap<Any?, Any?>
        if (d.containsKey(prims)) {
            val existingPrims = d[prims] as WrapperEntry
            if (existingPrims != wrapper || wrapper != existingPrims) {
                throw GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + prims)
            }
        } else {
            d[prims] = wrapper
        }
    }

    /**
     * Scans children from fromIndex toward toIndex, excluding toIndex. Example: 0→3 visits 0, 1,
     * 2, and 2→−1 visits 2, 1, 0. The first child matching preferredFlags is returned at once;
     * otherwise the result is the last child that matched acceptableFlags, or null.
     */
    fun findOneViewWithinBounds(fromIndex: Int, toIndex: Int, preferredFlags: Int, acceptableFlags: Int): View? {
        val callback = target as BoundsCallback
        // Orientation 0 measures along x, using the left padding and width minus right padding;
        // any other value measures along y.
        val parentStart = when (callback.orientation) {
            0 -> callback.layoutManager.leftPadding()
            else -> callback.layoutManager.topPadding()
        }
        val parentEnd = when (callback.orientation) {
            0 -> {
                val manager = callback.layoutManager
                manager.width - manager.rightPadding()
            }
            else -> {
                val manager = callback.layoutManager
                manager.height - manager.bottomPadding()
            }
        }
        val step = if (toIndex > fromIndex) 1 else -1
        var acceptableMatch: View? = null
        var index = fromIndex
        while (index != toIndex) {
            val child = callback.layoutManager.childAt(index)
            // Child extents include decoration insets and margins, so a child counts as within
            // bounds by its full occupied span.
            val childStart = when (callback.orientation) {
                0 -> {
                    val params = child.layoutParams as ItemLayoutParams
                    child.left - params.decorInsets.left - params.leftMargin
                }
                else -> {
                    val params = child.layoutParams as ItemLayoutParams
                    child.top - params.decorInsets.top - params.topMargin
                }
            }
            val childEnd = when (callback.orientation) {
                0 -> {
                    val params = child.layoutParams as ItemLayoutParams
                    child.right + params.decorInsets.right + params.rightMargin
                }
                else -> {
                    val params = child.layoutParams as ItemLayoutParams
                    child.bottom + params.decorInsets.bottom + params.bottomMargin
                }
            }
            // The shared flags state is overwritten for each child, so callers must not rely on
            // its contents after the scan.
            val state = owner as BoundFlagsState
            state.rvStart = parentStart
            state.rvEnd = parentEnd
            state.childStart = childStart
            state.childEnd = childEnd
            // A flags value of 0 skips that check entirely.
            if (preferredFlags != 0) {
                state.flags = preferredFlags
                if (state.boundsMatch()) {
                    return child
                }
            }
            if (acceptableFlags != 0) {
                state.flags = acceptableFlags
                if (state.boundsMatch()) {
                    // A later acceptable match overwrites an earlier one, so the last one in scan
                    // order wins.
                    acceptableMatch = child
                }
            }
            index += step
        }
        return acceptableMatch
    }

    /**
     * Unconsumed restored state is copied in first, so it survives into the next save. Live
     * providers then overwrite entries with the same key, and nothing is written when the result
     * is empty.
     */
    fun performSave(outBundle: Bundle) {
        val store = target as SavedStateStore
        val bundle = BundleFactory.create(*emptyArray<ValuePair>())
        val restored = store.restoredState
        if (restored != null) {
            bundle.putAll(restored)
        }
        synchronized(store.lock) {
            for (entry in store.providers.entries) {
                SavedStateWriting.putSavedState(bundle, entry.key as String, (entry.value as StateProvider).saveState())
            }
        }
        if (!bundle.isEmpty) {
            SavedStateWriting.putSavedState(outBundle, "androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }

    /**
     * Reverses pack: 7 bytes give four 14-bit values. Example: b0 = 0x34 and b1 = 0x12 give
     * coefficient 0x1234 (4660). Values are stored as read, without reduction.
     */
    fun unpack(buf: ByteArray) {
        for (i in 0 until 256) {
            val offset = i * 7
            val b0 = buf[offset].toInt() and 0xff
            val b1 = buf[offset + 1].toInt() and 0xff
            val b2 = buf[offset + 2].toInt() and 0xff
            val b3 = buf[offset + 3].toInt() and 0xff
            val b4 = buf[offset + 4].toInt() and 0xff
            val b5 = buf[offset + 5].toInt() and 0xff
            val b6 = buf[offset + 6].toInt() and 0xff

            val coefficients = target as CharArray
            coefficients[i * 4]     = (b0 or ((b1 and 0x3f) shl 8)).toChar()
            coefficients[i * 4 + 1] = (((b1 and 0xc0) shr 6) or (b2 shl 2) or ((b3 and 0xf) shl 10)).toChar()
            coefficients[i * 4 + 2] = (((b3 and 0xf0) shr 4) or (b4 shl 4) or ((b5 and 0x3) shl 12)).toChar()
            coefficients[i * 4 + 3] = (((b5 and 0xfc) shr 2) or (b6 shl 6)).toChar()
        }
    }

    /**
     * Forwards to the store held in `target`.
     */
    fun performAttach() {
        (target as SavedStateStore).performAttach()
    }

    /**
     * Linear scan under the store lock for one fixed provider key. Returns null when it is absent.
     */
    fun findHandlesProvider(): StateProvider? {
        val store = target as SavedStateStore
        synchronized(store.lock) {
            for (entry in store.providers.entries) {
                val key = entry.key as String
                val value = entry.value as StateProvider
                if (key == "androidx.lifecycle.internal.SavedStateHandlesProvider") {
                    return value
                }
            }
            return null
        }
    }

    /**
     * The duplicate check and the insert happen under one lock, so two threads cannot both
     * register the same key.
     */
    fun registerSavedStateProvider(key: String, provider: StateProvider) {
        val store = target as SavedStateStore
        synchronized(store.lock) {
            if (store.providers.containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            }
            store.providers.put(key, provider)
        }
    }

    // Each coefficient is the difference of the popcounts of two 16-bit words from the expanded seed
    fun decodeTable(buf: ByteArray, sbyte: Byte) {
        // The seed is expanded into 4096 bytes, 4 bytes per coefficient: two 16-bit words.
        val tmp = ByteArray(4096)
        try {
            PolyMath.expandSeed(tmp, 4096, sbyte, buf)
            for (i in 0 until 1024) {
                var t0 = (tmp[i * 4].toInt() and 0xff) or ((tmp[i * 4 + 1].toInt() and 0xff) shl 8)
                // These three steps leave the bit count of each byte of t0 in that byte; the final
                // line adds the two bytes together.
                t0 = t0 - ((t0 shr 1) and 0x5555)
                t0 = (t0 and 0x3333) + ((t0 shr 2) and 0x3333)
                t0 = ((t0 shr 4) + t0) and 0x0f0f

                var t1 = (tmp[i * 4 + 2].toInt() and 0xff) or ((tmp[i * 4 + 3].toInt() and 0xff) shl 8)
                t1 = t1 - ((t1 shr 1) and 0x5555)
                t1 = (t1 and 0x3333) + ((t1 shr 2) and 0x3333)
                t1 = ((t1 shr 4) + t1) and 0x0f0f

                (target as CharArray)[i] = (12289 + (((t0 shr 8) + t0) and 0xff) - (((t1 shr 8) + t1) and 0xff)).toChar()
            }
        } finally {
            // The expanded seed is zeroed even if expansion or decoding throws.
            Arrays.fill(tmp, 0.toByte())
        }
    }

    /**
     * Swaps 496 index pairs, runs ntt with the inverseOmegas table, then Montgomery-multiplies
     * each coefficient by inversePsis. This is the reverse order of applyTable.
     */
    fun permute() {
        val v = target as CharArray
        for (i in 0 until 496) {
            val packed = PolyMath.bitReversePairs[i]
            // Each table entry packs two 10-bit indices: the low bits give a and the bits above
            // give b. Example: 1025 swaps indices 1 and 1.
            val a = packed and 1023
            val b = packed shr 10
            val temp = v[a]
            v[a] = v[b]
            v[b] = temp
        }
        PolyMath.ntt(v, PolyMath.inverseOmegas)
        val k = PolyMath.inversePsis
        for (i in 0 until 1024) {
            v[i] = PolyMath.montgomeryReduce(v[i].code * k[i].code).toChar()
        }
    }

    /**
     * The key is removed from the `owner` map before the checks, so a ClassCastException from a
     * non-list value or a non-empty list is thrown after the removal has already happened.
     */
    fun removeFirst(value: ContentKey) {
        val obj = (owner as KeyedValueMap).remove(value)
        if (obj != null) {
            if (obj !is ValueList) {
                throw ClassCastException()
            }
            if (obj.size > 0) {
                throw ClassCastException()
            }
        }
    }

    /**
     * Multiplies coefficient i by forwardPsis[i] with Montgomery reduction, then runs ntt with
     * forwardOmegas, in place on `target`.
     */
    fun applyTable() {
        val a = PolyMath.forwardPsis
        val b = target as CharArray
        for (i in 0 until 1024) {
            b[i] = PolyMath.montgomeryReduce(b[i].code * a[i].code).toChar()
        }
        PolyMath.ntt(b, PolyMath.forwardOmegas)
    }

    /**
     * A close is turned into an Exception carrying the code and reason, and handed to the pool
     * like any other disconnect.
     */
    fun onClosed(webSocket: WebSocketImpl, code: Int, reason: String) {
        val url = target as String
        val error = Exception("WebSocket closed: " + code + " " + reason)
        val pool = owner as RelayPool
        pool.handleDisconnect(url, error, webSocket)
    }

    /**
     * A null message is replaced with "unknown error" before the text checks. Whatever the message
     * contains, the original exception is passed on to handleDisconnect.
     */
    fun logFailure(webSocket: WebSocketImpl, exception: Exception) {
        var message = exception.message
        if (message == null) {
            message = "unknown error"
        }
        val cause = exception.cause
        val causeMessage = if (cause != null) cause.message else null
        val url = target as String

        val isAuthOrTlsError = message.contains("Pin verification failed", true) || message.contains("Certificate pinning", true) || message.contains("CERTIFICATE_VERIFY_FAILED", true) || message.contains("CertPathValidator", true) || message.contains("Trust anchor", true) || message.contains("SSLHandshake", true) || (causeMessage != null && causeMessage.contains("Pin verification", true)) || (causeMessage != null && causeMessage.contains("CERTIFICATE", true))

        if (isAuthOrTlsError) {
        }

        if (message.contains("SOCKS", true) || message.contains("proxy", true) || message.contains("connect timed out", true) || (causeMessage != null && causeMessage.contains("SOCKS", true))) {
        }

        if (message.contains("Connection refused", true) || message.contains("ECONNREFUSED", true)) {
        }

        val pool = owner as RelayPool
        pool.handleDisconnect(url, exception, webSocket)
    }

    /**
     * Under the pool's socket lock, the open socket is compared by identity with the one the pool
     * currently maps to this URL. A socket the pool has replaced is cancelled and nothing else
     * runs.
     */
    fun onOpen(webSocket: WebSocketHandle, response: HttpResponse) {
        val pool = owner as RelayPool
        val url = target as String

        val isCurrent = synchronized(pool.socketLock) {
            pool.sockets[url] === webSocket
        }

        if (!isCurrent) {
            val socket = webSocket as WebSocketImpl
            socket.cancel()
            return
        }

        // The relay's status entry, if found, has its failure count and last error reset. The pool
        // is then marked connected, its reconnect, backoff and failure records are dropped, and
        // subscriptions are re-sent on this socket.
        var match: Any? = null
        for (candidate in (owner as RelayPool).relayStatuses) {
            if ((candidate as RelayStatus).url == target as String) {
                match = candidate
                break
            }
        }
        val status = match as RelayStatus?
        if (status != null) {
            status.failureCount = 0
            status.lastError = null
        }

        (owner as RelayPool).updateStatus(target as String, true, null)
        (owner as RelayPool).pendingReconnects.remove(target as String)
        (owner as RelayPool).backoffDelays.remove(target as String)
        (owner as RelayPool).lastFailures.remove(target as String)
        (owner as RelayPool).resubscribe(target as String, webSocket, false, DefaultFilters.NONE)

        val outbox = (owner as RelayPool).outbox
        val openedRelay = target as String
        val now = System.currentTimeMillis()

        // Under the outbox lock, expired entries go first. Each remaining entry naming this relay
        // contributes its event, and the entry is either dropped when no relays remain or replaced
        // by a copy listing the rest. Example: relays {A, B} with A opening sends to A and keeps
        // the entry with {B}.
        val matched = synchronized(outbox) {
            (outbox.pending as ArrayList<Any?>).removeAll(ExpiredEntryFilter(outbox, now))
            val list = ArrayList<Any?>()

            val entries = (outbox.pending as ArrayList<Any?>).listIterator()
            while (entries.hasNext()) {
                val entry = entries.next() as PendingEvent
                if (entry.relays.contains(openedRelay)) {
                    list.add(entry.event)
                    val remaining = entry.relays - openedRelay
                    if (remaining.isEmpty()) {
                        entries.remove()
                        continue
                    }
                    entries.set(PendingEvent.copyWith(entry, remaining, true, 5))
                }
            }
            list
        }

        // Events are sent after the outbox lock is released.
        for (event in matched) {
            RelayPool.sendEvent(owner as RelayPool, event as NostrEvent, webSocket, target as String)
        }

        val relayPool = owner as RelayPool
        // The pool is refreshed with a snapshot of the outbox as it stands after the drain above.
        relayPool.refreshPending(relayPool.outbox.snapshot())
    }

    companion object {
        @JvmStatic
        fun dispatchPositionCallbacks(node: LayoutTreeNode) {
            if (node.layoutDelegate.layoutState == LayoutPhase.Idle && !node.isMeasurePending() && !node.isLayoutPending() && !node.isDeactivated && node.isPlaced()) {
                val head = node.nodeChain.head as ChainNode
                // The head's aggregate kind set tells whether any node in the chain carries bit
                // 0x100. Without it the whole chain walk is skipped.
                if ((head.aggregateKindSet and 0x100) != 0) {
                    var entry: ChainNode? = head
                    while (entry != null) {
                        if ((entry.kindSet and 0x100) != 0) {
                            var current: ChainNode? = entry
                            var stack: ArrayVector? = null
                            while (current != null) {
                                if (current is PositionAwareNode) {
                                    current.onPositioned(NodeHelpers.requireCoordinator(current, 256))
                                } else if ((current.kindSet and 0x100) != 0 && current is DelegatingChainNode) {
                                    var delegate = current.firstDelegate
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x100) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) {
                                                    stack = ArrayVector(arrayOfNulls<ChainNode>(16))
                                                }
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // A single matching delegate is visited directly instead of via the stack
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Reached for a position-aware node, a non-matching node, or a
                                // delegating node with zero or several matches. `current` is
                                // replaced by the result of popNext on the stack.
                                current = NodeHelpers.popNext(stack)
                            }
                        }
                        // The walk stops as soon as no node further along the chain carries the
                        // bit.
                        if ((entry.aggregateKindSet and 0x100) == 0) {
                            break
                        }
                        entry = entry.child
                    }
                }
            }
            // Cleared even for nodes that were not eligible, so they are not kept pending.
            node.needsPositionDispatch = false
            val children = node.childVector()
            val content = children.content
            val size = children.size
            for (i in 0 until size) {
                dispatchPositionCallbacks(content[i] as LayoutTreeNode)
            }
        }
    }
}
