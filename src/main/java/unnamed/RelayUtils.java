/*
 * Gathers app-wide helpers in one class. Getters lazily create shared singletons: the relay
 * manager, location helper, notes view model, message repository, deduplicator and peer identity
 * cache. Teardown routines reset those singletons' flows and clear their static instances. Replay
 * protection splits a payload into a 4-byte nonce and a body (parsePayload), tests the nonce
 * against a 1024-bit window (isAlreadySeen), and records it (shiftReplayWindow), which returns a
 * new window and highest nonce for the caller to keep. hmac signs with a 32-byte key that
 * getHmacKey loads once through loadTokenKey. Through its interfaces the instance also checks
 * storage, image bounds and key events.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.SystemClock;
import android.util.Base64;
import android.view.KeyEvent;

import androidx.compose.foundation.text.KeyCommand;

import coil3.size.Dimension;
import coil3.size.Size;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.concurrent.CancellationException;
import okhttp3.Protocol;
import okhttp3.internal.cache.DiskLruCache;
import okio.Buffer;
import okio.ByteString;
import okio.Path;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavViewModelStoreProvider;
import kotlin.text.Charsets;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class RelayUtils implements StorageChecker, OverLimitChecker, KeyMapper {
    /**
     * Selects getBlockSize's answer: 16 for mode 16, and 8 for any other value, including 0 for
     * INSTANCE and 26 from the editor constructor.
     */
    public final int mode;

    /**
     * Notification-token signing state: the application sets context before the first
     * getHmacKey(), which then loads the key once and keeps it in hmacKey. INSTANCE signs.
     */
    public static volatile Context context;
    public static volatile byte[] hmacKey;
    /**
     * Shared instance through which signLong reaches hmac.
     */
    public static final RelayUtils INSTANCE = new RelayUtils(0);

    public RelayUtils(int i) {
        this.mode = i;
    }

    /**
     * Stops the NostrClient singleton. It first sets the state flow to false, then disconnects the
     * relay manager, cancels the scope's child jobs and clears diskEditor. Disconnecting and
     * cancelling each have their own catch, so a failure is logged and the later steps still run.
     * The static instance is cleared even when none existed.
     */
    public static void shutdown() {
        NostrClient serviceHolder = NostrClient.instance;
        if (serviceHolder != null) {
            MutableStateFlow i = serviceHolder.stateFlow;
            Boolean bool = Boolean.FALSE;
            i.getClass();
            i.setValue(bool);
            try {
                ConnectionManager2 connectionManager2 = serviceHolder.relayManager;
                RelayUtils relayUtils = ConnectionManager2.companion;
                connectionManager2.disconnect(false);
            } catch (Exception e) {
                Logger.logError("Error disconnecting relay manager: ", e.getMessage(), "msg");
            }
            try {
                // cancelChildren cancels only the scope's child jobs; the scope's own job stays
                // active.
                JobKt.cancelChildren(serviceHolder.scope.getCoroutineContext(), (CancellationException) null);
            } catch (Exception e2) {
                Logger.logError("Error cancelling coroutine scope children: ", e2.getMessage(), "msg");
            }
            serviceHolder.diskEditor.setValue(null);
        }
        NostrClient.instance = null;
    }

    /**
     * Splits a payload into a nonce and a body: the first 4 bytes are read big-endian as an
     * unsigned value, and the remaining bytes are copied out. Example: bytes 00 00 01 02 AA BB
     * give nonce 258 and body AA BB. A payload of exactly 4 bytes gives an empty body; fewer than
     * 4 bytes throw.
     */
    public static final Pair parsePayload(byte[] bArr) throws Exception {
        long j;
        if (bArr.length < 4) {
            StringBuilder sb = new StringBuilder("Combined payload too small: ");
            sb.append(bArr.length);
            sb.append(" < ");
            sb.append(4);
            String message = sb.toString();
            hT.s(message, "message");
            throw new Exception(Logger.format(bArr.length, "Combined payload too small: ", " < 4"));
        }
        try {
            long j2 = 0;
            for (int i = 0; i < 4; i++) {
                // Masking with 255 stops a byte such as 0xFF from sign-extending, and a long holds
                // all 32 bits without turning negative.
                j2 = (j2 << 8) | (bArr[i] & 255);
            }
            j = j2;
            return new Pair(j, ArrayUtilsKt.copyOfRangeBytes(4, bArr, bArr.length));
        } catch (Exception e) {
            throw new Exception("Failed to extract nonce from payload: " + e.getMessage());
        }
    }

    /**
     * Maps a kind number to a code: 0, 1 and 3 give 2; 4, 1059 and 22242 give 3; every other kind
     * gives 1.
     */
    public static final int mapKindToCode(int i) {
        RelayUtils relayUtils = ConnectionManager2.companion;
        if (i != 0) {
            if (i == 1 || i == 3) {
                return 2;
            }
            return (i == 4 || i == 1059 || i == 22242) ? 3 : 1;
        }
        return 2;
    }

    public static final int computeIndex(int i, int i2) {
        RelayUtils relayUtils = INSTANCE;
        // Clearing the sign bit before the modulo keeps the first term within 0..99999 for any
        // int. Example: i = -1 becomes 2147483647, and 2147483647 % 100000 = 83647, so the result
        // is 83648 + i2.
        return ((int) (i & 2147483647L)) % 100000 + i2 + 1;
    }

    /**
     * Drops every character listed in MessageHandler.EMPTY_CHARS. The first loop only checks
     * whether any such character occurs. A string without one is returned as the same object, and
     * no builder is allocated.
     */
    public static final String removeExcludedChars(String str) {
        try {
            Regex regexValidator = MessageHandler.EMPTY;
            boolean z = false;
            int i = 0;
            while (true) {
                if (i < str.length()) {
                    if (MessageHandler.EMPTY_CHARS.contains(str.charAt(i))) {
                        z = true;
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            if (!z) {
                return str;
            }
            StringBuilder sb = new StringBuilder();
            int length = str.length();
            for (int i2 = 0; i2 < length; i2++) {
                char charAt = str.charAt(i2);
                if (!MessageHandler.EMPTY_CHARS.contains(charAt)) {
                    sb.append(charAt);
                }
            }
            return sb.toString();
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Drops HTTP_1_0 and turns each remaining protocol into its string form, keeping list order;
     * an empty input gives an empty list.
     */
    public static ArrayList filterProtocols(List list) {
        hT.s(list, "protocols");
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((Protocol) next) != Protocol.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionSizer.sizeOrDefault(arrayList, 10));
        for (Protocol protocol : (ArrayList<Protocol>) arrayList) {
            arrayList2.add(protocol.toString());
        }
        return arrayList2;
    }

    /**
     * Tears down the BottomSheetState singleton and clears its static instance, even when none
     * existed. The steps run in order: cancel any pending request, reset the fields and the state
     * flows to empty, inactive and unpaused values, stop tracking, cancel its scope, and launch
     * CleanupLambda. The cancel, launch and listener-removal steps catch and log their own
     * exceptions, so the later steps still run.
     */
    public static void stopLocationUpdates(Context context) {
        hT.s(context, "context");
        BottomSheetState bottomSheetState = BottomSheetState.instance;
        if (bottomSheetState != null) {
            // From API 30 a pending request is cancelled through its CancellationSignal; older
            // versions instead remove the location listener near the end.
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    CancellationSignal cancellationSignal = bottomSheetState.cancelSignal;
                    if (cancellationSignal != null) {
                        cancellationSignal.cancel();
                    }
                } catch (Exception e) {
                    Logger.logError("Failed to cancel pending location request: ", e.getMessage(), "msg");
                }
            }
            bottomSheetState.cancelSignal = null;
            bottomSheetState.lastLocation = null;
            bottomSheetState.requesting.set(false);
            MutableStateFlow locationsFlow = bottomSheetState.locations;
            List emptyList = CollectionsKt.emptyList();
            locationsFlow.getClass();
            locationsFlow.setValue(emptyList);
            MutableStateFlow stateFlow = bottomSheetState.stats;
            Map emptyMap = MapsKt.emptyMap();
            stateFlow.getClass();
            stateFlow.setValue(emptyMap);
            MutableStateFlow stateFlow2 = bottomSheetState.status;
            Defaults2 defaults2 = Defaults2.DEFAULT;
            stateFlow2.getClass();
            stateFlow2.setValue(defaults2);
            MutableStateFlow stateFlow3 = bottomSheetState.active;
            Boolean bool = Boolean.FALSE;
            stateFlow3.getClass();
            stateFlow3.setValue(bool);
            MutableStateFlow stateFlow4 = bottomSheetState.paused;
            stateFlow4.getClass();
            stateFlow4.setValue(bool);
            bottomSheetState.stopTracking();
            CommonUtils.cancelScope(bottomSheetState.scope, null);
            try {
                Launcher.launch(CommonUtils.createCurrent(), null, null, new CleanupLambda(bottomSheetState, null), 3);
            } catch (Exception e2) {
                Logger.logError("Error removing lifecycle observer: ", e2.getMessage(), "msg");
            }
            // Listener removal applies only below API 30, the counterpart of the signal cancel
            // above.
            if (Build.VERSION.SDK_INT < 30) {
                try {
                    bottomSheetState.locationManager.removeUpdates(bottomSheetState.listener);
                } catch (SecurityException e3) {
                    Logger.logError("Error removing location listener during cleanup: ", e3.getMessage(), "msg");
                } catch (Exception e4) {
                    Logger.logError("Error during cleanup: ", e4.getMessage(), "msg");
                }
            }
        }
        BottomSheetState.instance = null;
    }

    // Returns true for a nonce newer than the highest one, or inside the window with its bit still clear.
    public static boolean isAlreadySeen(long j, long j2, byte[] bArr) {
        boolean z;
        // The window covers offsets 0 to 1023 below the highest nonce. Example with highest 2000:
        // nonce 976 returns false (976 + 1024 <= 2000), and nonce 2005 returns true. Nonce 1990
        // reads bit 2 of byte 1 and returns true only while that bit is clear.
        if (j + 1024 <= j2) {
            return false;
        }
        if (j > j2) {
            return true;
        }
        int i = (int) (j2 - j);
        int i2 = i / 8;
        if ((bArr[i2] & (1 << (i % 8))) != 0) {
            z = true;
        } else {
            z = false;
        }
        return !z;
    }

    /**
     * Returns the 32-byte signing key, stored Base64 with NO_WRAP in device-protected preferences.
     * A missing value, or one that decodes to another length, is replaced by 32 fresh SecureRandom
     * bytes, which are saved before being returned. Without a context, or if a preference step
     * throws, the fresh key is returned unsaved, so it lasts only while getHmacKey keeps it in
     * memory.
     */
    public static byte[] loadTokenKey() {
        Context context = RelayUtils.context;
        if (context != null) {
            try {
                SharedPreferences openPreferences = MediaUtils.openDeviceProtectedPrefs(context, "noghteha_notification_tokens");
                String string = openPreferences.getString("token_hmac_key", null);
                if (string != null) {
                    byte[] decode = Base64.decode(string, 2);
                    if (decode.length == 32) {
                        return decode;
                    }
                }
                byte[] bArr = new byte[32];
                new SecureRandom().nextBytes(bArr);
                openPreferences.edit().putString("token_hmac_key", Base64.encodeToString(bArr, 2)).apply();
                return bArr;
            } catch (Exception e) {
                hT.s("Failed to persist notification token key: ".concat(e.getClass().getSimpleName()), "msg");
            }
        }
        byte[] bArr2 = new byte[32];
        new SecureRandom().nextBytes(bArr2);
        return bArr2;
    }

    /**
     * Builds a length-prefixed byte list from filterProtocols' strings: each string is written as
     * one length byte followed by its UTF-8 bytes. Example: [HTTP_2, HTTP_1_1] gives 02 "h2" 08
     * "http/1.1".
     */
    public static byte[] encodeProtocols(List list) {
        hT.s(list, "protocols");
        Buffer buffer2 = new Buffer();
        Iterator it = filterProtocols(list).iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            buffer2.writeByte(str.length());
            buffer2.writeUtf8(str);
        }
        return buffer2.readByteArray();
    }

    /**
     * Creates a back stack entry whose id is a fresh random UUID string, with no saved state
     * passed.
     */
    public static NavBackStackEntry createNavEntry(Context owner, NavDestination backStackEntryState, Bundle bundle, Lifecycle.State lifecycleState, NavViewModelStoreProvider provider) {
        String uuid = UUID.randomUUID().toString();
        hT.r(uuid, "toString(...)");
        hT.s(backStackEntryState, "destination");
        hT.s(lifecycleState, "hostLifecycleState");
        return NavBackStackEntry.Companion.create(owner, backStackEntryState, bundle, lifecycleState, provider, uuid, null);
    }

    /**
     * Trims and lowercases Build.MANUFACTURER and BRAND, skipping null ones, then tests brand
     * families in a fixed order: Xiaomi, Samsung, Huawei, Oppo, Vivo. The first family that either
     * value belongs to wins. A device whose manufacturer is in one list and whose brand is in a
     * later list reports the earlier family. Null means no family matched.
     */
    public static OemBrand detectOemBrand() {
        List filterNotNull = ArrayUtilsKt.filterNotNull(new String[]{Build.MANUFACTURER, Build.BRAND});
        ArrayList arrayList = new ArrayList(CollectionSizer.sizeOrDefault(filterNotNull, 10));
        Iterator it = filterNotNull.iterator();
        while (it.hasNext()) {
            String lowerCase = AddressFormatter.trim((String) it.next()).toString().toLowerCase(Locale.ROOT);
            hT.r(lowerCase, "toLowerCase(...)");
            arrayList.add(lowerCase);
        }
        if (!arrayList.isEmpty()) {
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                if (OemBrand.xiaomiBrands.contains((String) it2.next())) {
                    return OemBrand.XIAOMI;
                }
            }
        }
        if (!arrayList.isEmpty()) {
            Iterator it3 = arrayList.iterator();
            while (it3.hasNext()) {
                if (hT.m((String) it3.next(), "samsung")) {
                    return OemBrand.SAMSUNG;
                }
            }
        }
        if (!arrayList.isEmpty()) {
            Iterator it4 = arrayList.iterator();
            while (it4.hasNext()) {
                if (OemBrand.huaweiBrands.contains((String) it4.next())) {
                    return OemBrand.HUAWEI;
                }
            }
        }
        if (!arrayList.isEmpty()) {
            Iterator it5 = arrayList.iterator();
            while (it5.hasNext()) {
                if (OemBrand.oppoBrands.contains((String) it5.next())) {
                    return OemBrand.OPPO;
                }
            }
        }
        if (!arrayList.isEmpty()) {
            Iterator it6 = arrayList.iterator();
            while (it6.hasNext()) {
                if (OemBrand.vivoBrands.contains((String) it6.next())) {
                    return OemBrand.VIVO;
                }
            }
        }
        return null;
    }

    /**
     * Scans the PacketType values in order and returns the first with a matching code, or null for
     * an unknown byte.
     */
    public static PacketType fromCode(byte b) {
        for (PacketType packetType : PacketType.values()) {
            if (packetType.code == b) {
                return packetType;
            }
        }
        return null;
    }

    /**
     * Removes the id from the shared gift-wrap map and returns true only if it was present, so a
     * second call with the same id returns false.
     */
    public static boolean consumeGiftWrapId(String str) {
        hT.s(str, "id");
        return ConnectionManager2.giftWrapIds.remove(str) != null;
    }

    /**
     * Tears down the NotesViewModel singleton: drops its subscriptions, cancels its scope, empties
     * notes and ids, clears both geohash fields and marks it unsubscribed. The static instance is
     * nulled even when none existed.
     */
    public static void clearSession() {
        NotesViewModel notesManager = NotesViewModel.instance;
        if (notesManager != null) {
            notesManager.clearSubscriptions();
            CommonUtils.cancelScope(notesManager.scope, null);
            MutableStateFlow notesFlow = notesManager.notes;
            List emptyList = CollectionsKt.emptyList();
            notesFlow.getClass();
            notesFlow.setValue(emptyList);
            notesManager.noteIds.clear();
            notesManager.currentGeohash.setValue(null);
            MutableStateFlow stateFlow = notesManager.isSubscribed;
            Boolean bool = Boolean.FALSE;
            stateFlow.getClass();
            stateFlow.setValue(bool);
            notesManager.selectedGeohash.setValue(null);
        }
        NotesViewModel.instance = null;
    }

    public static void panicDisconnect() {
        // The panicked flag is raised before disconnecting, so it is set even when no relay
        // manager exists or the disconnect throws.
        ConnectionManager2.panicked = true;
        try {
            ConnectionManager2 connectionManager2 = ConnectionManager2.instance;
            if (connectionManager2 != null) {
                connectionManager2.disconnect(true);
            }
        } catch (Exception e) {
            Logger.logError("PANIC: Error disconnecting relays: ", e.getMessage(), "msg");
        }
    }

    /**
     * Signs the number alone; hmac then signs the text "j:" with empty intent data.
     */
    public static String signLong(long j) {
        return INSTANCE.hmac(j, "");
    }

    /**
     * Compares the java.vm.name system property with "Dalvik"; a missing property gives false.
     */
    public static boolean isDalvik() {
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * Writes the string into an okio Buffer as UTF-8 and lets PathUtils.normalize read it back as
     * a Path, passing z through unchanged.
     */
    public static Path decodeString(String str, boolean z) throws java.io.EOFException {
        hT.s(str, "<this>");
        ByteString payload2 = PathUtils.slash;
        Buffer buffer2 = new Buffer();
        buffer2.writeUtf8(str);
        return PathUtils.normalize(buffer2, z);
    }

    // 1024-bit replay window: bit k of the window marks nonce (highest - k) as seen.
    public static Pair shiftReplayWindow(long j, long j2, byte[] bArr) {
        hT.s(bArr, "replayWindow");
        // Works on a copy, so the caller's window is left unchanged; the caller must keep the
        // returned window together with the returned highest nonce.
        byte[] copyOf = Arrays.copyOf(bArr, bArr.length);
        hT.r(copyOf, "copyOf(...)");
        // A newer nonce moves every recorded bit up by the difference i, since each old nonce is
        // now i further from the highest. At a difference of 1024 or more every old bit falls out,
        // so the window is cleared.
        if (j > j2) {
            int i = (int) (j - j2);
            if (i >= 1024) {
                ArrayUtilsKt.clearBytes(copyOf);
            } else {
                int i2 = i / 8;
                int i3 = i % 8;
                // Shifts left by i2 whole bytes and i3 bits, walking from byte 127 down to 0. The
                // source bytes i5 and i5 - 1 are never above i4, so each is read before it is
                // overwritten. The high bits of the lower byte carry into the current one.
                // Example: old highest 100, nonce 103 gives i3 = 3, and the bit for nonce 100
                // moves from offset 0 to offset 3.
                for (int i4 = 127; -1 < i4; i4--) {
                    int i5 = i4 - i2;
                    int i6 = 0;
                    if (i5 >= 0) {
                        i6 = (copyOf[i5] & 255) << i3;
                        if (i3 != 0 && (i5 = i5 + (-1)) >= 0) {
                            i6 |= (copyOf[i5] & 255) >>> (8 - i3);
                        }
                    }
                    copyOf[i4] = (byte) (i6 & 255);
                }
            }
            // Bit 0 marks the new nonce itself, which is now the highest.
            copyOf[0] = (byte) (copyOf[0] | 1);
        } else {
            // An older or equal nonce sets its own bit and keeps j2 as the highest. The offset
            // must be under 1024 for the byte index to stay within 0..127, which matches
            // isAlreadySeen's first test.
            int i9 = (int) (j2 - j);
            int i10 = i9 / 8;
            copyOf[i10] = (byte) ((1 << (i9 % 8)) | copyOf[i10]);
            j = j2;
        }
        return new Pair(j, copyOf);
    }

    /**
     * Panic wipe of relay state. It sets panicked and empties the gift-wrap ids, resets the relay
     * manager if one exists, and finally clears the shared deduplicator. The manager steps share
     * one catch, so a failure skips the remaining manager steps, while the deduplicator is still
     * cleared.
     */
    public static void clearAllState() {
        ConnectionManager2.panicked = true;
        ConnectionManager2.giftWrapIds.clear();
        ConnectionManager2 connectionManager2 = ConnectionManager2.instance;
        if (connectionManager2 != null) {
            try {
                connectionManager2.disconnect(false);
                CommonUtils.cancelScope(connectionManager2.subscriptionState, null);
                CoroutineDispatcher dispatcher = wA.b;
                DefaultIoScheduler defaultIoDispatcher = DefaultIoScheduler.INSTANCE;
                CompletableJob defaultScope = Backoff.getDefaultScope();
                defaultIoDispatcher.getClass();
                // The subscription scope was cancelled above, so a new one is built from the IO
                // dispatcher, the job from Backoff.getDefaultScope and scopeContext. This lets the
                // manager launch work again after the wipe.
                connectionManager2.subscriptionState = CommonUtils.wrapIfMissing(MathUtils.combine(defaultIoDispatcher, defaultScope).plus(connectionManager2.scopeContext));
                connectionManager2.reset();
                connectionManager2.initialized.clear();
                RelayEventQueue sizedLruCache = connectionManager2.getQueue();
                // The queue's entries list is cleared while holding the queue's own lock.
                synchronized (sizedLruCache) {
                    ((ArrayList) sizedLruCache.entries).clear();
                }
                connectionManager2.identity = null;
                connectionManager2.pendingSet.clear();
                connectionManager2.relayBackend.buckets.clear();
                connectionManager2.closedRelays.clear();
                connectionManager2.failedRelays.clear();
                // Relays matching IdLambda(13) are removed. The relays left keep their objects but
                // get their socket, listener, state, error and both counters reset.
                CollectionsKt.removeAll(connectionManager2.relays, new IdLambda(13));
                for (Connection connection : (CopyOnWriteArrayList<Connection>) connectionManager2.relays) {
                    connection.socket = null;
                    connection.listener = null;
                    connection.state = 0;
                    connection.lastError = null;
                    connection.sentCount.set(0);
                    connection.receivedCount.set(0);
                }
                connectionManager2.pendingRequests.clear();
            } catch (Exception e) {
                Logger.logError("PANIC: Error clearing NostrRelayManager: ", e.getMessage(), "msg");
            }
        }
        try {
            NostrEventDeduplicator.sharedCache.getDeduplicator().clear();
        } catch (Exception e2) {
            Logger.logError("PANIC: Error clearing NostrEventDeduplicator: ", e2.getMessage(), "msg");
        }
    }

    /**
     * Prunes entries older than one hour before recording the id with the current time, so the map
     * is trimmed only when a new id arrives. Example: an id stored 3600001 ms ago is removed,
     * while one stored exactly 3600000 ms ago stays.
     */
    public static void recordGiftWrapId(String str) {
        hT.s(str, "id");
        long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        Iterator it = ConnectionManager2.giftWrapIds.entrySet().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            hT.r(next, "next(...)");
            Object value = ((Map.Entry) next).getValue();
            hT.r(value, "<get-value>(...)");
            if (currentTimeMillis - ((Number) value).longValue() > 3600000) {
                it.remove();
                i++;
            }
        }
        if (i > 0) {
            hT.s(Logger.formatMessage("Gift wrap TTL cleanup: removed ", i, " stale entries, ", ConnectionManager2.giftWrapIds.size(), " remaining"), "msg");
        }
        // Recording an id that is already present overwrites its timestamp rather than adding a
        // second entry.
        ConnectionManager2.giftWrapIds.put(str, System.currentTimeMillis());
    }

    /**
     * Rate-limited directory check, kept in StorageProbe's static fields under its lock. The
     * directory is listed again once 30 calls have passed since the last listing, or after 30 s of
     * uptime; otherwise the cached answer is returned. Storage counts as fine while the directory
     * holds fewer than 800 entries, and a null listing counts as empty, so it passes.
     */
    @Override
    public boolean isStorageOk() {
        boolean z;
        synchronized (StorageProbe.lock) {
            int i = StorageProbe.counter;
            StorageProbe.counter = i + 1;
            if (i >= 30 || SystemClock.uptimeMillis() > StorageProbe.lastCheck + 30000) {
                StorageProbe.counter = 0;
                StorageProbe.lastCheck = SystemClock.uptimeMillis();
                String[] list = StorageProbe.dir.list();
                if (list == null) {
                    list = new String[0];
                }
                StorageProbe.cached = list.length < 800;
            }
            z = StorageProbe.cached;
        }
        return z;
    }

    /**
     * Treats a non-pixel dimension as unbounded (Integer.MAX_VALUE), so the result is true only
     * when each side is non-pixel or over 100 px. Example: width 120 with a non-pixel height gives
     * true; width 100 gives false without reading the height.
     */
    @Override
    public boolean bothOverLimit(Size bounds) {
        int i;
        Dimension length = bounds.getWidth();
        boolean z = length instanceof Dimension.Pixels;
        int i3 = Integer.MAX_VALUE;
        if (z) {
            i = ((Dimension.Pixels) length).getPx();
        } else {
            i = Integer.MAX_VALUE;
        }
        if (i <= 100) {
            return false;
        }
        Dimension length2 = bounds.getHeight();
        if (length2 instanceof Dimension.Pixels) {
            i3 = ((Dimension.Pixels) length2).getPx();
        }
        return i3 > 100;
    }

    /**
     * Shift+Alt is tested first because an event with both keys also counts as Alt pressed. With
     * both keys, left, right, home and end map to selection commands; with Alt alone they map to
     * the matching movement commands. Any other event, or a key outside these four, goes to
     * DefaultKeyMapper.
     */
    @Override
    public KeyCommand mapKeyEvent(KeyEvent keyEvent) {
        KeyCommand editAction = null;
        if (keyEvent.isShiftPressed() && keyEvent.isAltPressed()) {
            long shiftIntHigh = AppUtils.shiftIntHigh(keyEvent.getKeyCode());
            if (KeyMatcher.matches(shiftIntHigh, KeyCodes.LEFT)) {
                editAction = KeyCommand.SELECT_LINE_LEFT;
            } else if (KeyMatcher.matches(shiftIntHigh, KeyCodes.RIGHT)) {
                editAction = KeyCommand.SELECT_LINE_RIGHT;
            } else if (KeyMatcher.matches(shiftIntHigh, KeyCodes.HOME)) {
                editAction = KeyCommand.SELECT_HOME;
            } else if (KeyMatcher.matches(shiftIntHigh, KeyCodes.END)) {
                editAction = KeyCommand.SELECT_END;
            }
        } else if (keyEvent.isAltPressed()) {
            long shiftIntHigh2 = AppUtils.shiftIntHigh(keyEvent.getKeyCode());
            if (KeyMatcher.matches(shiftIntHigh2, KeyCodes.LEFT)) {
                editAction = KeyCommand.LINE_LEFT;
            } else if (KeyMatcher.matches(shiftIntHigh2, KeyCodes.RIGHT)) {
                editAction = KeyCommand.LINE_RIGHT;
            } else if (KeyMatcher.matches(shiftIntHigh2, KeyCodes.HOME)) {
                editAction = KeyCommand.HOME;
            } else if (KeyMatcher.matches(shiftIntHigh2, KeyCodes.END)) {
                editAction = KeyCommand.END;
            }
        }
        if (editAction == null) {
            return DefaultKeyMapper.INSTANCE.mapKeyEvent(keyEvent);
        }
        return editAction;
    }

    public int getBlockSize() {
        switch (this.mode) {
            case 16:
                return 16;
            default:
                return 8;
        }
    }

    /**
     * Returns its argument unchanged, as identityInt does.
     */
    @Override
    public int identity(int i) {
        return i;
    }

    /**
     * Computes HMAC-SHA256 over the UTF-8 text j + ":" + str with the key cached by getHmacKey,
     * then formats it with joinToString and IdLambda(19). Example: j = 5 and str "" sign the text
     * "5:". If the Mac cannot be created or run, it returns 32 fresh random bytes joined with
     * IdLambda(20), which no later call reproduces.
     */
    public String hmac(long j, String str) {
        hT.s(str, "intentData");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(getHmacKey(), "HmacSHA256"));
            byte[] bytes = (j + ":" + str).getBytes(Charsets.UTF_8);
            hT.r(bytes, "getBytes(...)");
            byte[] doFinal = mac.doFinal(bytes);
            hT.p(doFinal);
            return ArrayUtilsKt.joinToString(doFinal, new IdLambda(19));
        } catch (Exception unused) {
            byte[] bArr = new byte[32];
            new SecureRandom().nextBytes(bArr);
            return ArrayUtilsKt.joinToString(bArr, new IdLambda(20));
        }
    }

    @Override
    public int identityInt(int i) {
        return i;
    }

    /**
     * Double-checked creation of the ConnectionManager2 singleton. The unlocked read skips the
     * lock once the manager exists, and the second read inside the lock keeps two racing threads
     * from creating two managers. The getters below follow the same pattern.
     */
    public ConnectionManager2 getRelayManager() {
        ConnectionManager2 connectionManager2 = ConnectionManager2.instance;
        if (connectionManager2 == null) {
            synchronized (this) {
                connectionManager2 = ConnectionManager2.instance;
                if (connectionManager2 == null) {
                    connectionManager2 = new ConnectionManager2();
                    ConnectionManager2.instance = connectionManager2;
                }
            }
        }
        return connectionManager2;
    }

    /**
     * Loads the key once and caches it in hmacKey, so later calls skip preferences.
     */
    public static byte[] getHmacKey() {
        byte[] bArr = hmacKey;
        if (bArr == null) {
            synchronized (RelayUtils.class) {
                // Re-read under the class lock, so concurrent first callers share one loaded key
                // instead of each getting a different random key.
                bArr = hmacKey;
                if (bArr == null) {
                    RelayUtils relayUtils = INSTANCE;
                    bArr = loadTokenKey();
                    hmacKey = bArr;
                }
            }
        }
        return bArr;
    }

    public BottomSheetState getLocationHelper(Context context) {
        hT.s(context, "context");
        BottomSheetState bottomSheetState = BottomSheetState.instance;
        if (bottomSheetState == null) {
            synchronized (this) {
                bottomSheetState = BottomSheetState.instance;
                if (bottomSheetState == null) {
                    // The application context is stored rather than the caller's, so the singleton
                    // keeps no reference to the context passed in.
                    Context applicationContext = context.getApplicationContext();
                    hT.r(applicationContext, "getApplicationContext(...)");
                    bottomSheetState = new BottomSheetState(applicationContext);
                    BottomSheetState.instance = bottomSheetState;
                }
            }
        }
        return bottomSheetState;
    }

    public NotesViewModel getRelayRegistry() {
        NotesViewModel notesManager = NotesViewModel.instance;
        if (notesManager == null) {
            synchronized (this) {
                notesManager = NotesViewModel.instance;
                if (notesManager == null) {
                    notesManager = new NotesViewModel();
                    NotesViewModel.instance = notesManager;
                }
            }
        }
        return notesManager;
    }

    public MessageRepository2 getConnectivityHelper(Context context) {
        hT.s(context, "context");
        MessageRepository2 messageRepository2 = MessageRepository2.instance;
        if (messageRepository2 == null) {
            synchronized (this) {
                messageRepository2 = MessageRepository2.instance;
                if (messageRepository2 == null) {
                    Context applicationContext = context.getApplicationContext();
                    hT.r(applicationContext, "getApplicationContext(...)");
                    messageRepository2 = new MessageRepository2(applicationContext);
                    MessageRepository2.instance = messageRepository2;
                }
            }
        }
        return messageRepository2;
    }

    public NostrEventDeduplicator getDeduplicator() {
        NostrEventDeduplicator nostrEventDeduplicator = NostrEventDeduplicator.INSTANCE;
        if (nostrEventDeduplicator == null) {
            synchronized (this) {
                nostrEventDeduplicator = NostrEventDeduplicator.INSTANCE;
                if (nostrEventDeduplicator == null) {
                    nostrEventDeduplicator = new NostrEventDeduplicator();
                    NostrEventDeduplicator.INSTANCE = nostrEventDeduplicator;
                }
            }
        }
        return nostrEventDeduplicator;
    }

    /**
     * Returns the same shared manager as getRelayManager, whatever context is passed.
     */
    public ConnectionManager2 getRelayManagerFor(Context context) {
        hT.s(context, "context");
        return getRelayManager();
    }

    /**
     * Same double-checked pattern, written as an early return once the cache exists.
     */
    public PeerIdentityCache getSingleton() {
        PeerIdentityCache peerIdentityCache = PeerIdentityCache.instance;
        if (peerIdentityCache != null) {
            return peerIdentityCache;
        }
        synchronized (this) {
            peerIdentityCache = PeerIdentityCache.instance;
            if (peerIdentityCache == null) {
                peerIdentityCache = new PeerIdentityCache();
                PeerIdentityCache.instance = peerIdentityCache;
            }
        }
        return peerIdentityCache;
    }

    // The identity holder's other names for the shared PeerIdentityCache (DI module, default
    // value provider, session code).
    public PeerIdentityCache getInstance() {
        return getSingleton();
    }

    public PeerIdentityCache create() {
        return getSingleton();
    }

    public PeerIdentityCache getPeers() {
        return getSingleton();
    }

    /**
     * The panic wipe's name for the full relay manager reset.
     */
    public static void clearRelayManager() {
        clearAllState();
    }

    /**
     * The editor is not kept; this instance only gets mode 26, for which getBlockSize returns 8.
     */
    public RelayUtils(DiskLruCache.Editor diskEditor) {
        this.mode = 26;
    }
}
