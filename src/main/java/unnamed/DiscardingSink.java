/*
 * An okio Sink that throws away everything written to it. write skips byteCount bytes from the
 * source buffer, so the caller's buffer still drains, while flush, close and timeout do nothing.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class DiscardingSink
implements Sink {
    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void write(Buffer source, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(source, "source");
        source.skip(byteCount);
    }

    @Override
    public final void flush() {
    }
}
