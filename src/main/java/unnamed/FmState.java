package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

/**
 * GeneratedMessageLite (through FM) for generated messages that answer the numbered
 * MethodToInvoke operations in dynamicMethod(int).
 */
public abstract class FmState extends FM {
    public abstract Object dynamicMethod(int method);

    @Override
    public final Object m(int method) {
        return dynamicMethod(method);
    }

    // registerDefaultInstance
    public static void registerDefault(Class messageClass, FmState defaultInstance) {
        registerDefaultInstance(messageClass, defaultInstance);
    }

    // Parses without the check for required fields.
    public static Object parsePartialFrom(FmState defaultInstance, ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return defaultInstance.getParserForType().parsePartialFrom(data, extensionRegistry);
    }

    public final Parser parserForType() {
        return getParserForType();
    }

    /** protobuf-lite builder of messages whose generated builder is named plainly Builder (KeysetKey). */
    public static final class Builder extends GeneratedMessageLite.Builder {
        public Builder(FmState defaultInstance) {
            super(defaultInstance);
        }
    }
}
