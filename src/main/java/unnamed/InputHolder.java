/*
 * Couples a ByteSource with a Bytes buffer. The of factory opens the source and hands what open
 * returns to BufferFactory.buffer, so the holder keeps both the source and that buffer.
 */
package unnamed;

public final class InputHolder implements InputProvider {

    public final ByteSource source;

    public final Bytes buffer;

    public InputHolder(ByteSource source, Bytes buffer) {
        this.source = source;
        this.buffer = buffer;
    }

    public static InputHolder of(ByteSource source) {
        return new InputHolder(source, BufferFactory.buffer(source.open()));
    }
}
