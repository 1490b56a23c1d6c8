/*
 * Protobuf-lite message with an int version (field 1) and a byte-string key value (field 3), built
 * on FmState. A static default instance is registered with FmState at class load. Parsing, builder
 * creation and the parser accessor all start from that default. dynamicMethod maps an operation
 * code through Helpers.ordinalOf to the object each operation needs, and any ordinal past 6 throws
 * UnsupportedOperationException.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KeyValueMessage extends FmState {
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private ByteString keyValue_;
    private static final KeyValueMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;

    /**
     * A fresh message holds ByteString.EMPTY rather than null, so getKeyValue on a new instance
     * returns an empty value.
     */
    public KeyValueMessage() {
        this.keyValue_ = ByteString.EMPTY;
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (Helpers.ordinalOf(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names are listed in the order matching field numbers 1 and 3.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new KeyValueMessage();
            case 4:
                return new KeyValueBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking. The volatile field lets the unlocked read see a fully
                // built parser, and the recheck under the lock stops two threads from each
                // installing one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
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

    public final int getVersion() {
        return version_;
    }

    public final ByteString getKeyValue() {
        return keyValue_;
    }

    public static KeyValueMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyValueMessage) FmState.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static KeyValueBuilder newBuilder() {
        return (KeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setKeyValue(KeyValueMessage message, ByteString value) {
        // getClass() throws NullPointerException for a null message before the field is written;
        // value itself is not checked.
        message.getClass();
        message.keyValue_ = value;
    }

    static {
        DEFAULT_INSTANCE = new KeyValueMessage();
        FmState.registerDefault(KeyValueMessage.class, DEFAULT_INSTANCE);
    }
}
