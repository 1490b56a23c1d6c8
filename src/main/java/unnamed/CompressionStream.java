package unnamed;

import java.io.Closeable;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class CompressionStream implements Closeable {
   public final boolean nowrap;
   public final Buffer2 buffer;
   public final Object engine;
   public final Closeable stream;
   public final int kind;

   public CompressionStream(int kind, boolean nowrap) {
      this.kind = kind;
      if (kind == 1) {
         this.nowrap = nowrap;
         Buffer2 buffer = new Buffer2();
         this.buffer = buffer;
         Inflater inflater = new Inflater(true);
         this.engine = inflater;
         this.stream = new InflaterStream(IntUtils.asSource(buffer), inflater);
      } else {
         this.nowrap = nowrap;
         Buffer2 buffer = new Buffer2();
         this.buffer = buffer;
         Deflater deflater = new Deflater(-1, true);
         this.engine = deflater;
         this.stream = new DeflaterStream(buffer, deflater);
      }

   }

   @Override
   public final void close() {
      switch (this.kind) {
         case 0:
            ((DeflaterStream)this.stream).close();
            break;
         default:
            ((InflaterStream)this.stream).close();
      }

   }
}
