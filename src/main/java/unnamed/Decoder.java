package unnamed;

/**
 * Decodes a Channel2 into a BaseTask. Redeclaring hashCode adds no obligation for implementors.
 */
public interface Decoder extends DecoderBase {
    BaseTask decode(Channel2 channel);

    @Override
    int hashCode();
}
