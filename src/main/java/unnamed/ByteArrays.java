package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.core.os.HandlerCompat;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Set;
import kotlin.collections.ArraysKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.bouncycastle.util.Arrays;

// Static holder: byte-array copy/hash/concat/hex-join (BouncyCastle Arrays, Tink Bytes, kotlin ArraysKt),
// image file signatures, the Bluetooth-on check, and Compose effects / Handler / SavedStateHandle calls.
public final class ByteArrays {
    private ByteArrays() {
    }

    // File signatures read from the start of a file (RIFF + WEBP at offset 8, ftyp at offset 4).
    public static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
    public static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};
    public static final byte[] GIF87A = "GIF87a".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] GIF89A = "GIF89a".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] RIFF = "RIFF".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] WEBP = "WEBP".getBytes(StandardCharsets.US_ASCII);
    public static final byte[] FTYP = "ftyp".getBytes(StandardCharsets.US_ASCII);

    // ISO base media brands of still images: HEIF/HEIC (ISO/IEC 23008-12) and AVIF.
    public static final Set<String> ISO_IMAGE_BRANDS = SetsKt.setOf(
            "mif1", "msf1", "heic", "heix", "heim", "heis", "hevc", "hevx", "hevm", "hevs", "avif", "avis");

    // True when data holds signature at offset.
    public static boolean matches(byte[] data, int offset, byte[] signature) {
        if (offset < 0 || data.length < offset + signature.length) {
            return false;
        }
        for (int i = 0; i < signature.length; i++) {
            if (data[offset + i] != signature[i]) {
                return false;
            }
        }
        return true;
    }

    // A copy, or null for null.
    public static byte[] copy(byte[] data) {
        return Arrays.clone(data);
    }

    public static int hash(byte[] data) {
        return Arrays.hashCode(data);
    }

    public static int hashBytes(byte[] data) {
        return Arrays.hashCode(data);
    }

    public static int hashCode(byte[] data) {
        return Arrays.hashCode(data);
    }

    public static int var(byte[] data) {
        return Arrays.hashCode(data);
    }

    public static byte[] concat(byte[]... chunks) throws GeneralSecurityException {
        return com.google.crypto.tink.subtle.Bytes.concat(chunks);
    }

    // Zeroes the buffer.
    public static void fill(byte[] buffer) {
        ArraysKt.fill(buffer, (byte) 0, 0, buffer.length);
    }

    // bytes.joinToString("") { transform(it) }, e.g. lowercase hex.
    public static String joinBytes(byte[] bytes, Function1 transform) {
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", transform);
    }

    public static String transform(byte[] bytes, Function1 transform) {
        return ArraysKt.joinToString(bytes, "", "", "", -1, "...", transform);
    }

    // Whether the device's Bluetooth adapter is on; false without one.
    public static boolean isBluetoothEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        return adapter != null && adapter.isEnabled();
    }

    public static Handler createHandler(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }

    public static SavedStateHandle createStateHandle(CreationExtras extras) {
        return SavedStateHandleSupport.createSavedStateHandle(extras);
    }

    // DisposableEffect(key) { effect }
    public static void runEffect(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    public static void bindEffect(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    // LaunchedEffect(key) { block }; the composer comes first and the key last.
    public static void launchEffect(Composer composer, Function2 block, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void sideEffect(Function0 effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    /** A settings row with icon, title, description and switch (SettingsSwitchItem.switchItem). */
    public static void switchItem(androidx.compose.ui.graphics.vector.ImageVector icon, String title, String description,
            boolean checked, ValueSupplier onClick, androidx.compose.material3.ColorScheme theme,
            androidx.compose.material3.ColorScheme colors, long tint, androidx.compose.runtime.Composer composer,
            int changed, int defaults) {
        SettingsSwitchItem.switchItem(icon, title, description, checked, onClick, theme, colors, tint, composer, changed, defaults);
    }
    /** The forward sheet's preview of the message (MessageContentComposable kind 1); includeSender names its sender. */
    public static void l(com.torrara.noghteha.model.NoghtehaMessage message, boolean includeSender, androidx.compose.material3.ColorScheme theme,
            androidx.compose.material3.ColorScheme colors, Composer composer, int changed) {
        new MessageContentComposable(message, CoroutineElementA.of(theme), colors, includeSender).invoke(composer, 0);
    }

    /** The forward sheet's include-sender switch row (ForwardMessageContent variant 0). */
    public static void b(boolean checked, kotlin.jvm.functions.Function1 onChange, String sender, androidx.compose.material3.ColorScheme theme,
            androidx.compose.material3.ColorScheme colors, Composer composer, int changed) {
        new ForwardMessageContent(checked, onChange, colors, theme, sender).invoke(composer, 0);
    }

    /** The same include-sender switch row under the name ComposeWrapper (mode 1) calls. */
    public static void SwitchRow(boolean checked, kotlin.jvm.functions.Function1 onChange, String sender, androidx.compose.material3.ColorScheme theme,
            androidx.compose.material3.ColorScheme colors, Composer composer, int changed) {
        b(checked, onChange, sender, theme, colors, composer, changed);
    }
}
