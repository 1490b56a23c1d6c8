/*
 * Maps each NoghtehaMessageType ordinal to a switch label: Message 1, Image 2, Audio 3 and File 4,
 * with any other ordinal left at 0. Each store has its own try, so a constant missing at run time
 * leaves only its slot at 0.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaMessageType;

public abstract class MessageTypeSwitch {
    public static final int[] $SwitchMap$com$torrara$noghteha$model$NoghtehaMessageType;

    static {
        int[] ordinals = new int[NoghtehaMessageType.values().length];
        try {
            ordinals[NoghtehaMessageType.Message.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NoghtehaMessageType.Image.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NoghtehaMessageType.Audio.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NoghtehaMessageType.File.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torrara$noghteha$model$NoghtehaMessageType = ordinals;
    }
}
