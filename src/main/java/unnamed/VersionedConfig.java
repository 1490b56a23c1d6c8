/*
 * Defines a generated-style lite message with an integer version (field 1) and a VersionedParams
 * params field (field 2). dynamicMethod is the single entry point through which the base class
 * obtains the field layout, new instances, builders, the default instance and the parser, selected
 * by method ordinal. A presence bit in bitField0_ records whether params has been set.
 */
package unnamed;

public final class VersionedConfig extends FmState {
    private static final VersionedConfig DEFAULT_INSTANCE;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile ConfigParser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int bitField0_;
    private VersionedParams params_;
    private int version_;

    @Override // unnamed.FmState
    public final Object dynamicMethod(int method) {
        switch (Strings2.ordinalOf(method)) {
            case 0:
                // Ordinal 0 returns byte 1 and ordinal 1 returns null.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names in the order the message info reads them, with the presence bits
                // listed first.
                Object[] objArr = {"bitField0_", "version_", "params_"};
                return new MedusaMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new VersionedConfig();
            case 4:
                return new VersionedConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ConfigParser parser = PARSER;
                // Double-checked locking on the volatile PARSER creates at most one parser, even
                // when threads race.
                if (parser == null) {
                    synchronized (VersionedConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static ConfigParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void setParams(VersionedConfig config, VersionedParams params) {
        config.getClass();
        config.params_ = params;
        // Bit 0 records that params is present; getParams returns the default instance while the
        // field is unset.
        config.bitField0_ |= 1;
    }

    public static VersionedConfig parseFrom(CodedInput input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolException {
        return (VersionedConfig) FmState.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
    }

    static {
        // The default instance is registered when the class loads, before any parse or builder
        // call uses DEFAULT_INSTANCE.
        VersionedConfig config = new VersionedConfig();
        DEFAULT_INSTANCE = config;
        FmState.registerDefaultInstance(VersionedConfig.class, config);
    }

    public static VersionedConfigBuilder newBuilder() {
        return (VersionedConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final VersionedParams getParams() {
        VersionedParams params = this.params_;
        return params == null ? VersionedParams.getDefaultInstance() : params;
    }

    public final int getVersion() {
        return this.version_;
    }
}
