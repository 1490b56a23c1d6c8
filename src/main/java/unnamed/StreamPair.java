package unnamed;

import java.io.Closeable;

public final class StreamPair implements Closeable {
   public final EnvelopeStore connection;
   public final InputChannel source;
   public final OutputChannel sink;

   public StreamPair(InputChannel source, OutputChannel sink, EnvelopeStore connection) {
      this.connection = connection;
      Checks.checkNotNull(source, "source");
      Checks.checkNotNull(sink, "sink");
      this.source = source;
      this.sink = sink;
   }

   @Override
   public final void close() {
      this.connection.finishCall(true, true, null);
   }
}
