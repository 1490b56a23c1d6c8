/*
 * Switch lookup table that maps each NoisePayloadType ordinal to a case number from 1 to 6. Any
 * constant not listed keeps 0.
 */
package unnamed;

import com.torrara.noghteha.model.NoisePayloadType;

public abstract class NoisePayloadTypeMapping {
    public static final int[] $SwitchMap$com$torrara$noghteha$model$NoisePayloadType;

    // Maps each payload type's ordinal to its switch branch.
    static {
        // Sized from values(), so a constant without an entry below keeps the default 0 and falls
        // to a switch's default case.
        int[] mapping = new int[NoisePayloadType.values().length];
        try {
            mapping[NoisePayloadType.PRIVATE_MESSAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NoisePayloadType.DELIVERED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NoisePayloadType.READ_RECEIPT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NoisePayloadType.FILE_TRANSFER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NoisePayloadType.COVER_TRAFFIC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NoisePayloadType.FAST_LINK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torrara$noghteha$model$NoisePayloadType = mapping;
    }
}
