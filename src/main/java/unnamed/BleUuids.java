/*
 * Holds three fixed UUIDs, parsed once when the class loads; the null checks only assert that
 * fromString returned a value.
 */
package unnamed;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public abstract class BleUuids {
    public static final UUID serviceUuid;
    public static final UUID characteristicUuid;
    public static final UUID descriptorUuid;

    static {
        UUID uuid = UUID.fromString("F47B5E2D-4A9E-4C5A-9B3F-8E1D2C3A4B5C");
        Intrinsics.checkNotNullExpressionValue(uuid, "fromString(...)");
        characteristicUuid = uuid;
        UUID uuid2 = UUID.fromString("A1B2C3D4-E5F6-4A5B-8C9D-0E1F2A3B4C5D");
        Intrinsics.checkNotNullExpressionValue(uuid2, "fromString(...)");
        serviceUuid = uuid2;
        // The standard 16-bit descriptor 0x2902 expanded with the Bluetooth base UUID.
        UUID uuid3 = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
        Intrinsics.checkNotNullExpressionValue(uuid3, "fromString(...)");
        descriptorUuid = uuid3;
    }
}
