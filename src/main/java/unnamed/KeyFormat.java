/*
 * Defines a message of two int fields, version_ (field number 1) and keySize_ (field number 2), on
 * the shaded protobuf classes. One default instance is made at class load and given to FM.z in the
 * static block; parseFrom, newBuilder and the m dispatcher all start from it. m maps its argument
 * through Outlines.ordinalOf and answers seven cases with fixed values, field metadata, a new
 * instance, a builder, the default instance or the shared parser; any other case throws
 * UnsupportedOperationException.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KeyFormat extends FM {
   public static final int VERSION_FIELD_NUMBER = 1;
   private int version_;
   public static final int KEY_SIZE_FIELD_NUMBER = 2;
   private int keySize_;
   private static final KeyFormat DEFAULT_INSTANCE = new KeyFormat();

   public static void setKeySize(KeyFormat format, int keySize) {
      format.keySize_ = keySize;
   }

   private static volatile Parser PARSER;

   public final int getVersion() {
      return this.version_;
   }

   public final int getKeySize() {
      return this.keySize_;
   }

   @Override
   public final Object m(int method) {
      switch(Outlines.ordinalOf(method)) {
      case 0:
         return (byte) 1;
      case 1:
         return null;
      case 2:
         Object[] objects = new Object[]{"version_", "keySize_"};
         return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new KeyFormat();
      case 4:
         return new KeyFormatBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         // Double-checked locking on the volatile PARSER: once it is set the unlocked read skips
         // the lock, and the re-read inside the lock stops racing threads from making two parsers.
         Parser parser = PARSER;
         if(parser == null) {
            synchronized(KeyFormat.class) {
               parser = PARSER;
               if(parser == null) {
                  parser = new DefaultInstanceParser();
                  PARSER = parser;
               }
            }
         }

         return parser;
      default:
         throw new UnsupportedOperationException();
      }
   }

   static {
      FM.z(KeyFormat.class, DEFAULT_INSTANCE);
   }

   public static KeyFormat parseFrom(CodedInputStream from, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      Object parsed = FM.w(DEFAULT_INSTANCE, from, extensionRegistry);
      return (KeyFormat)parsed;
   }

   public static KeyFormatBuilder newBuilder() {
      Object builder = DEFAULT_INSTANCE.l();
      return (KeyFormatBuilder)builder;
   }
}
