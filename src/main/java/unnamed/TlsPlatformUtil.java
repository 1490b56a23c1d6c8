/*
 * Mixes static helpers with a variant-switched instance that implements several interfaces. The
 * static helpers cover an Okio watchdog queue, where scheduleTimeout inserts a node sorted by
 * deadline and awaitTimeout removes an expired one. They also build Base64, hex and UTF-8
 * ByteStrings, filter HTTP hop-by-hop headers, and run a few packet-type and Bluetooth checks. The
 * variant field changes combine, arrange and toString; the other instance methods ignore it.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLSocket;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okhttp3.Response;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okio.ByteString;

/**
 * Variants matched below: 23 in combine; 3, 4 and 5 in arrange and toString; 6 and 20 only in
 * toString. Any other value falls to the defaults.
 */
public class TlsPlatformUtil implements DeferredSocketAdapter.Factory, FloatCombiner, Arrangement.Horizontal, ValueResolver, CoroutineContext.Key {
    public final int variant;

    public TlsPlatformUtil(int variant) {
        this.variant = variant;
    }

    /**
     * Creates a suite and stores it under javaName in the shared INSTANCES map, replacing any
     * entry already there.
     */
    public static final CipherSuite initCipherSuite(TlsPlatformUtil tlsPlatformUtil, String javaName) {
        CipherSuite result = new CipherSuite(javaName);
        CipherSuite.INSTANCES.put(javaName, result);
        return result;
    }

    /**
     * The caller must hold Action2.lock, since Condition.signal needs it. The first call creates
     * the sentinel head and starts a daemon watchdog thread. The due time is now plus the timeout,
     * or the deadline, or the sooner of the two when both are set; with neither it throws
     * AssertionError.
     */
    public static final void scheduleTimeout(Action2 $this, long timeoutNanos, boolean hasDeadline) {
        ReentrantLock lock = Action2.lock;
        if (Action2.head == null) {
            Action2.head = new Action2();
            Thread watchdogThread = new WatchdogThread("Okio Watchdog");
            watchdogThread.setDaemon(true);
            watchdogThread.start();
        }
        long now = System.nanoTime();
        if (timeoutNanos != 0 && hasDeadline) {
            // e.g. a 5 s timeout with a deadline 2 s away gives timeoutAt = now + 2 s.
            $this.timeoutAt = Math.min(timeoutNanos, $this.deadlineNanoTime() - now) + now;
        } else if (timeoutNanos != 0) {
            $this.timeoutAt = now + timeoutNanos;
        } else if (hasDeadline) {
            $this.timeoutAt = $this.deadlineNanoTime();
        } else {
            throw new AssertionError();
        }
        long remainingNanos = $this.timeoutAt - now;
        Action2 prev = Action2.head;
        Intrinsics.checkNotNull(prev);
        // keep the queue sorted by remaining time
        while (true) {
            Action2 next = prev.next;
            // Steps past every node due no later than this one, so equal due times keep insertion
            // order.
            if (next == null || remainingNanos < next.timeoutAt - now) {
                break;
            }
            Intrinsics.checkNotNull(next);
            prev = next;
        }
        $this.next = prev.next;
        prev.next = $this;
        // The watchdog is woken only when the node becomes first, because its current wait may
        // outlast the new due time.
        if (prev == Action2.head) {
            Action2.condition.signal();
        }
    }

    /**
     * True only for type bytes 16 and 17; the locals read before the test do not affect the
     * result.
     */
    public static final boolean isTransferPacketType(byte b) {
        int defaultValue = ProtocolDefaults.value;
        PacketType.Companion packetType = PacketType.Companion;
        return b == 16 || b == 17;
    }

    /**
     * True when the lowercased name contains either vendor substring or starts with the model
     * prefix shown. A null name, a SecurityException or any other exception gives false.
     */
    public static final boolean isSamsungDevice(BluetoothDevice device) {
        int defaultValue = ProtocolDefaults.value;
        try {
            String deviceName = device.getName();
            if (deviceName != null) {
                String lowerName = deviceName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                return StringOps.contains(lowerName, "samsung", false) || StringOps.contains(lowerName, "galaxy", false) || StringUtil.startsWith(lowerName, "sm-", false);
            }
        } catch (SecurityException e) {
            // name not readable without the Bluetooth permission
        } catch (Exception e) {
            Logger.warn("Error checking remote device name: ", e.getMessage(), "msg");
        }
        return false;
    }

    /**
     * Returns the response unchanged when it is null or has no body; otherwise returns a copy
     * built with a null body.
     */
    public static final Response stripBody(Response suppressSensitiveAuthorization) {
        if ((suppressSensitiveAuthorization != null ? suppressSensitiveAuthorization.body() : null) == null) {
            return suppressSensitiveAuthorization;
        }
        Response.Builder newBuilder = suppressSensitiveAuthorization.newBuilder();
        newBuilder.body(null);
        return newBuilder.build();
    }

    /**
     * The caller must hold Action2.lock for the awaits. Returns the head after an idle period with
     * an empty queue, or an expired node after unlinking it and setting state 2, or null after any
     * other wait.
     */
    public static Action2 awaitTimeout() throws InterruptedException {
        Action2 action2;
        Action2 head = Action2.head;
        Intrinsics.checkNotNull(head);
        Action2 node = head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            Action2.condition.await(Action2.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            Action2 head2 = Action2.head;
            Intrinsics.checkNotNull(head2);
            action2 = null;
            // Both conditions are checked after waking, since a signal can end the wait early or a
            // node may have been queued meanwhile.
            if (head2.next == null && System.nanoTime() - startNanos >= Action2.idleTimeoutNanos) {
                action2 = Action2.head;
            }
        } else {
            // e.g. a first node due in 3 ms causes a 3 ms wait and a null result; the node is only
            // returned once its time has passed.
            long waitNanos = node.timeoutAt - System.nanoTime();
            if (waitNanos > 0) {
                Action2.condition.await(waitNanos, TimeUnit.NANOSECONDS);
                action2 = null;
            } else {
                Action2 head3 = Action2.head;
                Intrinsics.checkNotNull(head3);
                head3.next = node.next;
                node.next = null;
                node.state = 2;
                action2 = node;
            }
        }
        return action2;
    }

    /**
     * Accepts both the standard and the URL-safe alphabets and skips embedded whitespace. Returns
     * null on any other character.
     */
    public static ByteString decodeBase64(String data) {
        byte[] decodeMap = Base64Constants.decodeMap;
        // trim trailing padding and whitespace
        int limit = data.length();
        while (limit > 0) {
            char last = data.charAt(limit - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            limit--;
        }
        // An upper bound on the output size, e.g. 8 characters give 6 bytes; whitespace or a short
        // tail makes it too large, which the final copy corrects.
        int outCount = (int) (limit * 6L / 8L);
        byte[] out = new byte[outCount];
        int inCount = 0;
        int bits = 0;
        int outCounter = 0;
        for (int pos = 0; pos < limit; pos++) {
            int c = data.charAt(pos);
            int value;
            if (65 <= c && c < 91) {
                value = c - 65;
            } else if (97 <= c && c < 123) {
                // Maps 'a'..'z' to 26..51 and '0'..'9' to 52..61, e.g. 97 - 71 = 26 and 48 + 4 =
                // 52.
                value = c - 71;
            } else if (48 <= c && c < 58) {
                value = c + 4;
            } else if (c == 43 || c == 45) {
                value = 62;
            } else if (c == 47 || c == 95) {
                value = 63;
            } else if (c == 10 || c == 13 || c == 32 || c == 9) {
                continue;
            } else {
                return null;
            }
            // Each symbol adds 6 bits. After four symbols the low 24 bits hold three whole bytes,
            // e.g. symbol values 0, 0, 0, 1 give bytes 0, 0, 1.
            bits = value | bits << 6;
            inCount++;
            if (inCount % 4 == 0) {
                out[outCounter] = (byte) (bits >> 16);
                out[outCounter + 1] = (byte) (bits >> 8);
                out[outCounter + 2] = (byte) bits;
                outCounter += 3;
            }
        }
        // One leftover symbol carries only 6 bits, too few for a byte, so the input is rejected.
        // Two leftover symbols give one byte, and three give two.
        int tail = inCount % 4;
        if (tail == 1) {
            return null;
        }
        if (tail == 2) {
            // Two symbols hold 12 bits; shifting left 12 and then right 16 keeps the top 8 of
            // them.
            out[outCounter] = (byte) (bits << 12 >> 16);
            outCounter++;
        } else if (tail == 3) {
            int shifted = bits << 6;
            out[outCounter] = (byte) (shifted >> 16);
            out[outCounter + 1] = (byte) (shifted >> 8);
            outCounter += 2;
        }
        if (outCounter != outCount) {
            out = Arrays.copyOf(out, outCounter);
            Intrinsics.checkNotNullExpressionValue(out, "copyOf(...)");
        }
        return new ByteString(out);
    }

    /**
     * Throws IllegalArgumentException on an odd length. Each pair becomes one byte with the first
     * digit as the high nibble, e.g. "a5" gives 0xA5.
     */
    public static ByteString decodeHex(String data) {
        if (data.length() % 2 != 0) {
            throw new IllegalArgumentException("Unexpected hex string: ".concat(data).toString());
        }
        int resultLength = data.length() / 2;
        byte[] result = new byte[resultLength];
        for (int i = 0; i < resultLength; i++) {
            int pos = i * 2;
            int high = ComparatorFactory.hexDigit(data.charAt(pos)) << 4;
            result[i] = (byte) (ComparatorFactory.hexDigit(data.charAt(pos + 1)) + high);
        }
        return new ByteString(result);
    }

    /**
     * Encodes with UTF-8 and records the source string on the ByteString through setUtf8$okio.
     */
    public static ByteString encodeUtf8(String data) {
        Intrinsics.checkNotNullParameter(data, "<this>");
        Object empty = ByteString.EMPTY;
        byte[] bytes = data.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        ByteString package_local_and_content_config = new ByteString(bytes);
        package_local_and_content_config.setUtf8$okio(data);
        return package_local_and_content_config;
    }

    /**
     * A linear gradient from (0, 0) to (infinity, 0), with each point packed as x in the upper and
     * y in the lower 32 bits.
     */
    public static Brush horizontalGradient(List list) {
        long start = (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 4294967295L;
        long end = (long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32 | Float.floatToRawIntBits(0.0f) & 4294967295L;
        return Gradients.linear(list, start, end, 0);
    }

    /**
     * False for the eight hop-by-hop names shown, compared ignoring case; any other name counts as
     * end-to-end.
     */
    public static boolean isEndToEndHeader(String name) {
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    public static ByteString ofBytes(byte[] data) {
        ByteString payload2 = ByteString.EMPTY;
        int byteCount = data.length;
        okhttp3.internal.Util.checkOffsetAndCount(data.length, 0, byteCount);
        return new ByteString(ArrayUtilsKt.copyOfRangeBytes(0, data, byteCount));
    }

    /**
     * Matches sockets whose class name starts with the Conscrypt package prefix shown.
     */
    @Override // DeferredSocketAdapter.Factory
    public boolean matchesSocket(SSLSocket socket) {
        return StringUtil.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * Returns one scale stored in both halves. Variant 23 always uses ScaleDefaults.pick. Other
     * variants return 1 when the source fits the destination on both axes and pick otherwise, e.g.
     * 100x50 into 200x100 gives 1.
     */
    @Override // unnamed.FloatCombiner
    public long combine(long srcSize, long dstSize) {
        switch (this.variant) {
            case 23: {
                float scale = ScaleDefaults.pick(srcSize, dstSize);
                long packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 4294967295L;
                int marker = ScaleDefaults.value;
                return packed;
            }
            default: {
                long packed;
                // already fits: keep scale 1
                if (Float.intBitsToFloat((int) (srcSize >> 32)) <= Float.intBitsToFloat((int) (dstSize >> 32))
                        && Float.intBitsToFloat((int) (srcSize & 4294967295L)) <= Float.intBitsToFloat((int) (dstSize & 4294967295L))) {
                    packed = (long) Float.floatToRawIntBits(1.0f) << 32 | Float.floatToRawIntBits(1.0f) & 4294967295L;
                    int marker = ScaleDefaults.value;
                } else {
                    float scale = ScaleDefaults.pick(srcSize, dstSize);
                    packed = (long) Float.floatToRawIntBits(scale) << 32 | Float.floatToRawIntBits(scale) & 4294967295L;
                    int marker = ScaleDefaults.value;
                }
                return packed;
            }
        }
    }

    /**
     * Unwraps the holder's value as a ValueSupplier; a value of any other type throws
     * ClassCastException.
     */
    @Override // unnamed.ValueResolver
    public Object resolveValue(ValueHolder holder) {
        return ((ValueSupplier) holder.getValue()).get();
    }

    /**
     * Walks up from the socket's class to the first class whose simple name is OpenSSLSocketImpl.
     * Running out of superclasses throws AssertionError.
     */
    @Override // DeferredSocketAdapter.Factory
    public SocketAdapter create(SSLSocket sslSocket) {
        Class<?> originalClass = sslSocket.getClass();
        Class<?> actualClass = originalClass;
        while (true) {
            if (actualClass.getSimpleName().equals("OpenSSLSocketImpl")) {
                return new AndroidSocketAdapter((Class) actualClass);
            }
            actualClass = actualClass.getSuperclass();
            if (actualClass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + originalClass);
            }
        }
    }

    /**
     * Variants 3 and 4 ignore direction and arrange from the start or the end. Variant 5 arranges
     * from the end in LTR and from the start, with the flag set, in RTL. Any other variant
     * arranges from the start in LTR and from the end, with the flag set, in RTL.
     */
    @Override // Arrangement.Horizontal
    public void arrange(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions) {
        switch (this.variant) {
            case 3:
                SpacingArrangements.computeStartOffsets(sizes, outPositions, false);
                return;
            case 4:
                SpacingArrangements.arrangeEnd(totalSize, sizes, outPositions, false);
                return;
            case 5:
                if (layoutDirection == LayoutDirection.Ltr) {
                    SpacingArrangements.arrangeEnd(totalSize, sizes, outPositions, false);
                    return;
                } else {
                    SpacingArrangements.computeStartOffsets(sizes, outPositions, true);
                    return;
                }
            default:
                if (layoutDirection == LayoutDirection.Ltr) {
                    SpacingArrangements.computeStartOffsets(sizes, outPositions, false);
                    return;
                } else {
                    SpacingArrangements.arrangeEnd(totalSize, sizes, outPositions, true);
                    return;
                }
        }
    }

    /**
     * Interns suites by name under this instance's lock. Whatever is found or created is stored
     * under the requested name, e.g. asking for TLS_X when only SSL_X exists returns the SSL_X
     * instance and also files it under TLS_X.
     */
    public synchronized CipherSuite cipherSuite(String javaName) {
        CipherSuite cipherSuite;
        Intrinsics.checkNotNullParameter(javaName, "javaName");
        LinkedHashMap cipherSuites = CipherSuite.INSTANCES;
        cipherSuite = (CipherSuite) cipherSuites.get(javaName);
        if (cipherSuite == null) {
            // try the same suite under its other prefix
            if (StringUtil.startsWith(javaName, "TLS_", false)) {
                String substring = javaName.substring(4);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                String strConcat = "SSL_".concat(substring);
                CipherSuite cipherSuite2 = (CipherSuite) cipherSuites.get(strConcat);
                cipherSuite = cipherSuite2 == null ? new CipherSuite(javaName) : cipherSuite2;
            } else if (StringUtil.startsWith(javaName, "SSL_", false)) {
                String substring2 = javaName.substring(4);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String).substring(startIndex)");
                String strConcat2 = "TLS_".concat(substring2);
                cipherSuite = (CipherSuite) cipherSuites.get(strConcat2);
                if (cipherSuite == null) {
                    cipherSuite = new CipherSuite(javaName);
                }
            } else {
                cipherSuite = new CipherSuite(javaName);
            }
            cipherSuites.put(javaName, cipherSuite);
        }
        return cipherSuite;
    }

    /**
     * Double-checked lazy creation of the shared ServiceHolder from the application context rather
     * than the given one. The second read inside the lock stops two threads from each creating
     * one.
     */
    public ServiceHolder provideRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ServiceHolder mboxRepository = ServiceHolder.instance;
        if (mboxRepository == null) {
            synchronized (this) {
                mboxRepository = ServiceHolder.instance;
                if (mboxRepository == null) {
                    Context appContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
                    mboxRepository = new ServiceHolder(appContext);
                    ServiceHolder.instance = mboxRepository;
                }
            }
        }
        return mboxRepository;
    }

    /**
     * The same double-checked pattern, creating a single ClientHolder on first call.
     */
    public ClientHolder getClientHolder() {
        ClientHolder instance = ClientHolder.instance;
        if (instance == null) {
            synchronized (this) {
                instance = ClientHolder.instance;
                if (instance == null) {
                    instance = new ClientHolder();
                    ClientHolder.instance = instance;
                }
            }
        }
        return instance;
    }

    /**
     * The listed variants return a fixed label; any other variant uses Object's default.
     */
    @Override
    public String toString() {
        String name;
        switch (this.variant) {
            case 3:
                name = "AbsoluteArrangement#Left";
                break;
            case 4:
                name = "AbsoluteArrangement#Right";
                break;
            case 5:
                name = "Arrangement#End";
                break;
            case 6:
                name = "Arrangement#Start";
                break;
            case 20:
                name = "Empty";
                break;
            default:
                return super.toString();
        }
        return name;
    }

    /**
     * Flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array; an unknown
     * package throws NameNotFoundException.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }
}
