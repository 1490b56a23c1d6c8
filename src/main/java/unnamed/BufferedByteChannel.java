package unnamed;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import okio.Source;

/**
 * Readable both as a Source and as a standard ReadableByteChannel.
 */
public interface BufferedByteChannel extends Source, ReadableByteChannel {
   InputStream inputStream();

   Payload2 getHeader();

   boolean ensureAvailable(long byteCount);

   byte[] getBytes();

   Buffer2 getSource();

   String readString(Charset charset);

   long transferTo(PacketWriter sink);

   int readBlock(ImmutableIndexedList options);
}
