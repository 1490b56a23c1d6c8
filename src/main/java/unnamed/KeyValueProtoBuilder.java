/*
 * Builds KeyValueProto messages through protobuf-lite's generic builder, starting from the default
 * instance passed in.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * protobuf-lite builder of KeyValueProto.
 */
public final class KeyValueProtoBuilder extends GeneratedMessageLite.Builder {
    public KeyValueProtoBuilder(KeyValueProto defaultInstance) {
        super(defaultInstance);
    }
}
