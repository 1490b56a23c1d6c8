package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.bouncycastle.util.Pack;

// Static holder: little-endian int reads (BouncyCastle Pack), Compose's updateChangedFlags and the
// node Updater.set step.
public final class LittleEndianReader {
    private LittleEndianReader() {
    }

    // The 4 bytes at off as a little-endian int. The offset comes first.
    public static int readInt(int off, byte[] bytes) {
        return Pack.littleEndianToInt(bytes, off);
    }

    // The $changed flags a restarted composable is called again with.
    public static int tag(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static int updateFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    // Updater.set(value, block): while inserting, or when value differs from the remembered one,
    // the value is remembered and applied to the node through block.
    private static void setNodeValue(Composer composer, Function2 block, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    public static void set(Composer composer, Function2 block, Object value) {
        setNodeValue(composer, block, value);
    }

    public static void idx(Composer composer, Function2 block, Object value) {
        setNodeValue(composer, block, value);
    }
}
