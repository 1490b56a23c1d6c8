/*
 * Pairs an okio Buffer with a raw compression stream. Kind 1 builds an InflaterSource over
 * IntUtils.asSource(buffer), and other kinds build a DeflaterSink that writes compressed bytes
 * into the buffer. The Inflater or Deflater is kept in engine, and close delegates to the stream
 * of the matching kind.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import okio.Buffer;
import okio.DeflaterSink;
import okio.InflaterSource;

public final class CompressionStream implements Closeable {
   public final boolean nowrap;
   public final Buffer buffer;
   public final Object engine;
   public final Closeable stream;
   public final int kind;

   public CompressionStream(int kind, boolean nowrap) {
      this.kind = kind;
      if (kind == 1) {
         this.nowrap = nowrap;
         Buffer buffer = new Buffer();
         this.buffer = buffer;
         // true selects raw deflate data without the zlib header and checksum. The Deflater below
         // does the same with its second argument, and its -1 is Deflater.DEFAULT_COMPRESSION.
         Inflater inflater = new Inflater(true);
         this.engine = inflater;
         this.stream = new InflaterSource(IntUtils.asSource(buffer), inflater);
      } else {
         this.nowrap = nowrap;
         Buffer buffer = new Buffer();
         this.buffer = buffer;
         Deflater deflater = new Deflater(-1, true);
         this.engine = deflater;
         this.stream = new DeflaterSink(buffer, deflater);
      }

   }

   @Override
   public final void close() throws IOException {
      // Kind 0 closes the DeflaterSink; every other kind is treated as the InflaterSource built
      // for kind 1.
      switch (this.kind) {
         case 0:
            ((DeflaterSink)this.stream).close();
            break;
         default:
            ((InflaterSource)this.stream).close();
      }

   }
}
