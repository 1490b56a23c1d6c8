package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * protobuf-lite builder for messages whose generated builder has no setters of its own; kind tells
 * which message it builds.
 */
public final class Gj extends GeneratedMessageLite.Builder {
    public final int kind;

    public Gj(GeneratedMessageLite defaultInstance, int kind) {
        super(defaultInstance);
        this.kind = kind;
    }
}
