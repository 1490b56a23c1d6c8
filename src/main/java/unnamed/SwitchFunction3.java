/*
 * Maps one input to one output, with the behaviour chosen by the functionId given at construction.
 * Many ids ignore the input's content and return a fresh container or counter, such as a
 * concurrent key set, a synchronized list, an AtomicLong, an AtomicBoolean or an AtomicReference.
 * Others build a prefixed key string, read an id field, format a byte as hex, test a file, log an
 * exception or call into MessageDao_Impl.
 */
package unnamed;

import com.torrara.noghteha.db.dao.MessageDao_Impl;
import com.torrara.noghteha.model.FileSharingManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction3 implements Function1 {
    /**
     * Fixed for the instance's life; ids 0 to 28 have their own branch and any other value takes
     * the default.
     */
    public final int functionId;

    public SwitchFunction3(int functionId) {
        this.functionId = functionId;
    }

    @Override
    public final Object invoke(Object t) {
        Byte hexByte;
        switch (this.functionId) {
            case 0:
                hT.s((String) t, "it");
                return ConcurrentHashMap.newKeySet();
            case 1:
                Exception exc = (Exception) t;
                hT.s(exc, "e");
                // The prefix and the exception's message are handed to Logger, and Unit is
                // returned so the call still yields a value as Function1 requires.
                Logger.concatChecked("Deferred storage write failed: ", exc.getMessage(), "msg");
                return Unit.INSTANCE;
            case 2:
                hT.s((String) t, "it");
                return ConcurrentHashMap.newKeySet();
            case 3:
                return FileSharingManager.formatHexByte((Byte) t);
            case 4:
                hexByte = (Byte) t;
                // %02x gives two lowercase hex digits and Formatter treats a negative Byte as
                // unsigned, so (byte) 10 becomes "0a" and (byte) -1 becomes "ff".
                return String.format("%02x", Arrays.copyOf(new Object[]{hexByte}, 1));
            case 5:
                File file = (File) t;
                hT.s(file, "it");
                // False for directories and for paths that do not exist.
                return Boolean.valueOf(file.isFile());
            case 6:
                // The input is not read; every call returns the same 500L.
                return 500L;
            case 7:
                hT.s((String) t, "it");
                // For an input of "abc" this yields "channel_abc"; the other prefixed keys below
                // are built the same way.
                return "channel_".concat((String) t);
            case 8:
                hT.s((String) t, "it");
                return "peer_".concat((String) t);
            case 9:
                hT.s((String) t, "it");
                return ConcurrentHashMap.newKeySet();
            case 10:
                hT.s((String) t, "it");
                return Collections.synchronizedList(new ArrayList());
            case 11:
                hT.s((String) t, "it");
                return Collections.synchronizedList(new ArrayList());
            case 12:
                hT.s((String) t, "it");
                return new AtomicLong(0);
            case 13:
                hT.s((String) t, "it");
                // Starts as a pair of 0L and 0, so the first element is a Long and the second an
                // Integer.
                return new AtomicReference(new Pair(0L, 0));
            case 14:
                hexByte = (Byte) t;
                return String.format("%02x", Arrays.copyOf(new Object[]{hexByte}, 1));
            case 15:
                hexByte = (Byte) t;
                return String.format("%02x", Arrays.copyOf(new Object[]{hexByte}, 1));
            case 16:
                hT.s((Session) t, "it");
                return ((Session) t).id;
            case 17:
                hT.s((Account) t, "it");
                return ((Account) t).id;
            case 18:
                hT.s((GeohashChannel) t, "it");
                return "nearby_" + ((GeohashChannel) t).geohash;
            case 19:
                hT.s((String) t, "it");
                return "bookmark_".concat((String) t);
            case 20:
                hT.s((Note) t, "it");
                return ((Note) t).id;
            case 21:
                hexByte = (Byte) t;
                return String.format("%02x", Arrays.copyOf(new Object[]{hexByte}, 1));
            case 22:
                hexByte = (Byte) t;
                return String.format("%02x", Arrays.copyOf(new Object[]{hexByte}, 1));
            case 23:
                hexByte = (Byte) t;
                return String.format("%02x", Arrays.copyOf(new Object[]{hexByte}, 1));
            case 24:
                hexByte = (Byte) t;
                return String.format("%02x", Arrays.copyOf(new Object[]{hexByte}, 1));
            case 25:
                hexByte = (Byte) t;
                return String.format("%02x", Arrays.copyOf(new Object[]{hexByte}, 1));
            case 26:
                hT.s((String) t, "it");
                return new AtomicBoolean(false);
            case 27:
                hT.s((String) t, "it");
                return new AtomicBoolean(false);
            case 28:
                return MessageDao_Impl.countAllMessages((QueryParams) t);
            // Every id not matched above, including negatives and values over 28, reaches this
            // call.
            default:
                return MessageDao_Impl.clearAllMessages((QueryParams) t);
        }
    }
}
