package unnamed;

import java.io.Closeable;
import java.util.Objects;
import kotlin.io.CloseableKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

// Static holder: kotlin.io.CloseableKt.closeFinally (the closing step of Closeable.use) and a null
// check.
public final class Closeables {
    // Closes the resource; when cause is non-null a failure to close is added to it as suppressed.
    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void closeWith(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static void requireNonNull(Object value) {
        Objects.requireNonNull(value);
    }

    // Compose: a modifier with its composed() parts resolved for the layout node being emitted.
    public static Modifier is(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    public static Modifier resolveModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /**
     * The 65-byte courier envelope header (layout in LazyIdentity): version, send time in hours,
     * lifetime, the ephemeral key, inbox tag, commit and body ciphertext length.
     */
    public static byte[] assembleInfo(long timestampHours, byte[] ePub, byte[] tag, byte[] commit16, int ctLen) {
        if (ePub.length != 32 || tag.length != 8 || commit16.length != 16) {
            throw new IllegalArgumentException("bad envelope header part");
        }
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.allocate(LazyIdentity.HEADER_SIZE);
        buf.put(LazyIdentity.HEADER);
        buf.putInt((int) timestampHours);
        buf.put((byte) LazyIdentity.DEFAULT_LIFETIME_HOURS);
        buf.put((byte) 0);
        buf.put(ePub).put(tag).put(commit16);
        buf.putShort((short) ctLen);
        return buf.array();
    }

    /**
     * Reads an envelope: null unless the version matches, the lifetime is positive and the body
     * length field is one of the two padded sizes and matches the bytes present.
     */
    public static LazyIdentity parse(byte[] bytes) {
        if (bytes == null || bytes.length < LazyIdentity.HEADER_SIZE + 48) return null;
        if (bytes[0] != LazyIdentity.HEADER[0]) return null;
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(bytes);
        long timestampHours = buf.getInt(1) & 0xFFFFFFFFL;
        int lifetime = bytes[5] & 0xFF;
        int ctLen = buf.getShort(63) & 0xFFFF;
        if (lifetime == 0 || (ctLen != 144 && ctLen != 336)) return null;
        if (bytes.length != LazyIdentity.HEADER_SIZE + 48 + ctLen) return null;
        return new LazyIdentity(lifetime, timestampHours, bytes);
    }

    public static LazyIdentity parseEnvelope(byte[] bytes) {
        return parse(bytes);
    }

    // material3 HorizontalDivider (Dividers.divider), under the names the settings composables use.
    public static void horizontalDivider(Modifier modifier, float thickness, long color, Composer composer, int changed) {
        Dividers.divider(modifier, thickness, color, composer, changed);
    }

    public static void divider(Modifier modifier, float thickness, long color, Composer composer, int changed) {
        Dividers.divider(modifier, thickness, color, composer, changed);
    }
    // The sidebar's geohash people list (ChatContent.kt).
    public static void i(com.torrara.noghteha.ui.ChatViewModel viewModel, ValueSupplier onTapPerson, Modifier modifier, Composer composer, int changed) {
        ChatContent.geohashPeopleList(viewModel, onTapPerson, modifier, composer, changed);
    }
}

