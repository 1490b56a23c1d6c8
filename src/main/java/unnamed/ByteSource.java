package unnamed;

import java.io.InputStream;

/** A source of bytes that can be opened as a stream (InputHolder.of opens it once). */
public interface ByteSource {
    /** Opens a new stream over the source's bytes. */
    InputStream open();
}
