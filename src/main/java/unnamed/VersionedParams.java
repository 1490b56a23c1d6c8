/*
 * Message type with version, params and keyValue fields numbered 1 to 3. A single
 * DEFAULT_INSTANCE, created and registered with FmState in the static initializer, backs parsing,
 * builders and the schema. dynamicMethod answers the base class's requests by index, including
 * building the schema from the field names and lazily creating the shared parser.
 */
package unnamed;

public final class VersionedParams extends FmState {
   public static final int KEY_VALUE_FIELD_NUMBER = 3;
   public static final int PARAMS_FIELD_NUMBER = 2;
   public static final int VERSION_FIELD_NUMBER = 1;
   /**
    * Bit 0x1 records that params_ was set; version_ and keyValue_ have no presence bit.
    */
   private int bitField0_;
   private int version_;
   private Params params_;
   private ByteData keyValue_ = ByteData.EMPTY;
   private static final VersionedParams DEFAULT_INSTANCE;
   private static volatile MessageParser PARSER;

   public static VersionedParams parseFrom(ByteData data, ExtensionLookup extensionRegistry) throws InvalidMessageException {
      // Parses through FmState.parsePartialFrom against DEFAULT_INSTANCE with the given extension
      // lookup.
      return (VersionedParams)FmState.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public final int getVersion() {
      return this.version_;
   }

   public static ContextHolder newBuilder() {
      return (ContextHolder)DEFAULT_INSTANCE.newBuilderForType();
   }

   public final ByteData getKeyValue() {
      return this.keyValue_;
   }

   public static void setParams(VersionedParams message, Params params) {
      // getClass is called only so that a null message throws NullPointerException.
      message.getClass();
      message.params_ = params;
      // Sets the presence bit alongside the value; setKeyValue below sets no bit.
      message.bitField0_ |= 0x1;
   }

   public static void setKeyValue(VersionedParams message, LiteralByteData keyValue) {
      message.getClass();
      message.keyValue_ = keyValue;
   }

   /**
    * An unset params_ reads as Params.defaultInstance() instead of the stored null.
    */
   public final Params getParams() {
      Params params;
      if (this.params_ == null) {
         params = Params.defaultInstance();
      } else {
         params = this.params_;
      }

      return params;
   }

   @Override
   public final Object dynamicMethod(int methodToInvoke) {
      switch (Strings2.methodIndex(methodToInvoke)) {
         case 0:
            return (byte)1;
         case 1:
            return null;
         case 2:
            // The names are passed in this order, bit field first, together with DEFAULT_INSTANCE
            // to SchemaInfo.
            Object[] fields = new Object[]{"bitField0_", "version_", "params_", "keyValue_"};
            return new SchemaInfo(DEFAULT_INSTANCE, "", fields);
         case 3:
            return new VersionedParams();
         case 4:
            return new ContextHolder(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            // Double-checked locking: the volatile read skips the lock once PARSER is set, and the
            // second read inside the lock stops two threads from both creating a parser.
            MessageParser parser = PARSER;
            if (parser == null) {
               synchronized (VersionedParams.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new ReflectionParser();
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            // Any method index outside 0 to 6 is rejected.
            throw new UnsupportedOperationException();
      }
   }

   static {
      // The default instance is built and registered at class load, before any static method here
      // reads DEFAULT_INSTANCE.
      VersionedParams defaultInstance = new VersionedParams();
      DEFAULT_INSTANCE = defaultInstance;
      FmState.registerDefaultInstance(VersionedParams.class, defaultInstance);
   }

   public static MessageParser defaultParser() {
      return DEFAULT_INSTANCE.getParserForType();
   }
}
