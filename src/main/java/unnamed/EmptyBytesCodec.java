/*
 * Codec whose payload is always the shared zero-length array: isRequired returns false, encode
 * hands that array and the flag to DebugLog.writeEncoding, and computeSize asks DebugLog for the
 * encoded length of zero bytes.
 */
package unnamed;

import java.io.IOException;

public final class EmptyBytesCodec extends BaseCodec {
   public static final EmptyBytesCodec INSTANCE = new EmptyBytesCodec();
   public static final byte[] EMPTY;

   @Override
   public final boolean isRequired() {
      return false;
   }

    @Override
    public final void encode(DebugLog output, boolean bytes) throws IOException {
    output.writeEncoding(bytes, EMPTY, 5);
   }

   @Override
   public final int computeSize(boolean value) {
      return DebugLog.encodedLength(0, value);
   }

   static {
      EMPTY = new byte[0];
   }
}
