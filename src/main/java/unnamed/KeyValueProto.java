/*
 * Protobuf-lite message with two fields: version (field 1) and keyValue (field 3, a byte string
 * that defaults to empty). A shared default instance, registered with FmState when the class
 * loads, backs parsing and builder creation. dynamicMethod answers FmState's generic requests:
 * schema info, new instances, builders, the default instance and a lazily created parser.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class KeyValueProto extends FmState {
    private static final KeyValueProto DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    static {
        KeyValueProto keyValueProto = new KeyValueProto();
        DEFAULT_INSTANCE = keyValueProto;
        // Runs at class load, so DEFAULT_INSTANCE is registered before any static method here can
        // use it.
        FmState.registerDefaultInstance(KeyValueProto.class, keyValueProto);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.parserForType();
    }

    public static void setKeyValue(KeyValueProto keyValueProto, ByteString literalByteString2) {
        // getClass() throws a NullPointerException for a null message before the field is written.
        keyValueProto.getClass();
        keyValueProto.keyValue_ = literalByteString2;
    }

    public static KeyValueProto parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyValueProto) FmState.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static KeyValueProtoBuilder newBuilder() {
        return (KeyValueProtoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    @Override // unnamed.FmState
    public final Object dynamicMethod(int i) {
        switch (Strings2.methodOrdinal(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The field names are given as strings, so they must match the declared field
                // names exactly.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new KeyValueProto();
            case 4:
                return new KeyValueProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile PARSER is read once without the lock, then
                // checked again under the class lock, so only one parser is ever created.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (KeyValueProto.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultInstanceParser();
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                // Any ordinal outside 0–6 is rejected.
                throw new UnsupportedOperationException();
        }
    }

    public final int getVersion() {
        return this.version_;
    }
}
