package unnamed;

import android.os.Build;
import java.util.Locale;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Handset families whose Bluetooth stacks need different timing. The family is read from the
 * manufacturer string.
 */
public final class DeviceQuirks {
    /** The handset family (deviceType()), read once on first use. */
    public static final Lazy INSTANCE = LazyKt.lazy(DeviceQuirks::deviceType);

    private DeviceQuirks() {
    }

    /** "samsung", "xiaomi", "huawei", "oneplus" or "standard". */
    public static String deviceType() {
        String maker = Build.MANUFACTURER;
        String m = maker == null ? "" : maker.toLowerCase(Locale.ROOT);
        if (m.contains("samsung")) {
            return "samsung";
        }
        if (m.contains("xiaomi") || m.contains("redmi") || m.contains("poco")) {
            return "xiaomi";
        }
        if (m.contains("huawei") || m.contains("honor")) {
            return "huawei";
        }
        if (m.contains("oneplus") || m.contains("oppo") || m.contains("realme")) {
            return "oneplus";
        }
        return "standard";
    }

    /** Xiaomi and Huawei stacks keep stale GATT caches across connections: they are refreshed on connect. */
    public static boolean needsGattRefresh() {
        String type = (String) INSTANCE.getValue();
        return type.equals("xiaomi") || type.equals("huawei");
    }

    /** A Samsung handset gives peers that need a long back-off the longer base delay. */
    public static boolean usesLongRemoteBackoff() {
        return INSTANCE.getValue().equals("samsung");
    }

    /** OnePlus and Xiaomi stacks recover quickly, so a shorter back-off suffices. */
    public static boolean usesShortBackoff() {
        String type = (String) INSTANCE.getValue();
        return type.equals("oneplus") || type.equals("xiaomi");
    }
}
