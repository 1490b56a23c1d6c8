package unnamed;

public final class KeyValueMessage extends FmState {
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private ByteSequence keyValue_;
    private static final KeyValueMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public KeyValueMessage() {
        this.keyValue_ = ByteSequence.EMPTY;
    }

    @Override
    public final Object dispatch(int method) {
        switch (Helpers.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new KeyValueMessage();
            case 4:
                return new KeyValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ReflectionParser();
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getVersion() {
        return version_;
    }

    public final ByteSequence getKeyValue() {
        return keyValue_;
    }

    public static KeyValueMessage parseFrom(ByteSequence data, RegistryLite extensionRegistry) throws ParseFailure {
        return (KeyValueMessage) FmState.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeyValueBuilder newBuilder() {
        return (KeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setKeyValue(KeyValueMessage message, LiteralByteString2 value) {
        message.getClass();
        message.keyValue_ = value;
    }

    static {
        DEFAULT_INSTANCE = new KeyValueMessage();
        FmState.registerDefault(KeyValueMessage.class, DEFAULT_INSTANCE);
    }
}
