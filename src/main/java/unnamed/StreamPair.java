/*
 * Pairs a buffered source and sink with the Exchange they belong to. close does not close either
 * stream here; it reports the body as complete to the exchange, with -1, two true flags and no
 * exception.
 */
package unnamed;

import java.io.Closeable;
import okhttp3.internal.connection.Exchange;
import okio.BufferedSink;
import okio.BufferedSource;

public final class StreamPair implements Closeable {
   public final Exchange connection;
   public final BufferedSource source;
   public final BufferedSink sink;

   public StreamPair(BufferedSource source, BufferedSink sink, Exchange connection) {
      this.connection = connection;
      // Only source and sink are checked for null; connection is stored as given, and close needs
      // it to be non-null.
      Checks.checkNotNull(source, "source");
      Checks.checkNotNull(sink, "sink");
      this.source = source;
      this.sink = sink;
   }

   @Override
   public final void close() {
      this.connection.bodyComplete(-1L, true, true, null);
   }
}
