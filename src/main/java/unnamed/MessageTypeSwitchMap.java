/*
 * Switch table for message types, indexed by ordinal: Image maps to 1, Audio to 2 and File to 3,
 * and every other type stays 0. Each entry is guarded, so a missing constant leaves its slot at 0.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaMessageType;

public abstract class MessageTypeSwitchMap {
    public static final int[] $SwitchMap$com$torrara$noghteha$model$NoghtehaMessageType;

    static {
        int[] ordinals = new int[NoghtehaMessageType.values().length];
        try {
            ordinals[NoghtehaMessageType.Image.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NoghtehaMessageType.Audio.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NoghtehaMessageType.File.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torrara$noghteha$model$NoghtehaMessageType = ordinals;
    }
}
