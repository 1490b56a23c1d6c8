/*
 * Reads a ByteBuffer's remaining bytes as an okio Source. The constructor slices the buffer, so
 * reading starts at its current position and size counts only the remaining bytes. Each read
 * narrows the slice's limit to pass at most byteCount bytes to the sink.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import okio.Source;
import okio.Timeout;

public final class ByteBufferSource
implements Source {
    public final ByteBuffer buffer;
    public final int size;

    public ByteBufferSource(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer.slice();
        this.size = this.buffer.capacity();
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {
    }

    @Override
    public final long read(okio.Buffer sink, long byteCount) throws IOException {
        ByteBuffer buffer = this.buffer;
        int position = buffer.position();
        int size = this.size;
        if (position == size) {
            return -1L;
        }
        // Example: position 10, byteCount 100 and size 50 give limit 50, so sink.write moves 40
        // bytes.
        int limit = (int) (buffer.position() + byteCount);
        if (limit > size) {
            limit = size;
        }
        ((Buffer) buffer).limit(limit);
        return sink.write(buffer);
    }
}
