/*
 * Builds KeyFormat messages through protobuf-lite's generic builder, starting from the given
 * default instance.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * protobuf-lite builder of KeyFormat.
 */
public final class KeyFormatBuilder extends GeneratedMessageLite.Builder {
    public KeyFormatBuilder(KeyFormat defaultInstance) {
        super(defaultInstance);
    }
}
