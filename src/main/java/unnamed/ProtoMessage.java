/*
 * A message type with no declared fields, registered with FM through a shared default instance.
 * Parsing and the other generic operations go through m, which picks a result by the case that
 * eo.is gives for the requested operation. The parser is created lazily once and cached in a
 * volatile static field.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.Parser;

public final class ProtoMessage extends FM {
    private static volatile Parser PARSER;
    /**
     * Declared before the static block, so it is already built when FM.z registers it.
     */
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    static {
        FM.z(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage parseFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Parsing uses the default instance as the template for FM.w; malformed input surfaces as
        // InvalidProtocolBufferException.
        return (ProtoMessage) FM.w(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    // Generated-message operation dispatch
    @Override
    public final Object m(int method) {
        // Case 0 returns the byte 1; case 1 returns null; cases 3 and 4 create a fresh message and
        // a builder-side Gj. Any case outside 0 to 6 throws.
        switch (eo.is(method)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "\0\0", null);
            case 3:
                return new ProtoMessage();
            case 4:
                return new Gj(DEFAULT_INSTANCE, 0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read avoids the lock once PARSER is set,
                // and the second check inside the lock means only one parser is ever stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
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
}
