/*
 * Builds the ordinal-indexed table that a switch on NoghtehaMessageType reads to pick a branch
 * number.
 */
package unnamed;

import com.torrara.noghteha.model.NoghtehaMessageType;

/** The when-mapping of NoghtehaMessageType MessageItem switches on: 1 image, 2 voice, 3 file, else text. */
public final class MessageTypeMappings {
    public static final int[] $SwitchMap$com$torrara$noghteha$model$NoghtehaMessageType;

    static {
        // Indexed by ordinal and sized by the constant count. Any type not assigned below stays 0,
        // which falls to the default branch.
        int[] map = new int[NoghtehaMessageType.values().length];
        map[NoghtehaMessageType.Image.ordinal()] = 1;
        map[NoghtehaMessageType.Audio.ordinal()] = 2;
        map[NoghtehaMessageType.File.ordinal()] = 3;
        $SwitchMap$com$torrara$noghteha$model$NoghtehaMessageType = map;
    }

    private MessageTypeMappings() {
    }
}
