/*
 * A byte sink usable both as an Okio Sink and as a NIO channel. Its write methods return a writer,
 * so calls can be chained.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;
import okio.Sink;

public interface PacketWriter extends Sink, WritableByteChannel {
    PacketWriter writeInt(int n);

    PacketWriter writeString(String string);
}
