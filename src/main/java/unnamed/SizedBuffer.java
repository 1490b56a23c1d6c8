package unnamed;

/**
 * Adds nothing to SizedBufferBase; bufferSize is passed through unchanged.
 */
public final class SizedBuffer extends SizedBufferBase {

    public SizedBuffer(int bufferSize) {
        super(bufferSize);
    }
}
