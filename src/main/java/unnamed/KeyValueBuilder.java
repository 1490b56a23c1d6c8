/*
 * Builds KeyValueMessage instances through protobuf-lite's generic builder, starting from the
 * given default instance.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * protobuf-lite builder of KeyValueMessage.
 */
public final class KeyValueBuilder extends GeneratedMessageLite.Builder {
    public KeyValueBuilder(KeyValueMessage defaultInstance) {
        super(defaultInstance);
    }
}
