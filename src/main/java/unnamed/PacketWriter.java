package unnamed;

import java.nio.channels.WritableByteChannel;

/**
 * Writable channel whose int and string writes each return a PacketWriter, so calls can be
 * chained.
 */
public interface PacketWriter extends ByteChannelBase, WritableByteChannel {
    PacketWriter writeInt(int n);

    PacketWriter writeString(String string);
}
