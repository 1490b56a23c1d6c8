/*
 * Declares a byte source usable both as an okio Source and as an NIO ReadableByteChannel, adding
 * an InputStream view, a byte-count availability check, whole-content and string reads, block
 * selection against okio Options and transfer into a PacketWriter.
 */
package unnamed;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import okio.Buffer;
import okio.ByteString;
import okio.Options;
import okio.Source;

public interface BufferedByteChannel extends Source, ReadableByteChannel {
   InputStream inputStream();

   ByteString getHeader();

   boolean ensureAvailable(long byteCount);

   byte[] getBytes();

   Buffer getSource();

   String readString(Charset charset);

   long transferTo(PacketWriter sink);

   int readBlock(Options options);
}
