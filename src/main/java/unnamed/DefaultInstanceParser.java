package unnamed;

import com.google.crypto.tink.shaded.protobuf.AbstractParser;
import com.google.crypto.tink.shaded.protobuf.CodedInputStream;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import java.io.IOException;

/**
 * The parser a generated message builds for GET_PARSER (protobuf-lite's default-instance based
 * parser). The message builds it without arguments; FM binds the default instance when it hands
 * the parser out. Parsing merges the input into a fresh builder of that message.
 */
public final class DefaultInstanceParser extends AbstractParser {
    private volatile GeneratedMessageLite defaultInstance;

    public DefaultInstanceParser() {
    }

    final void bind(GeneratedMessageLite instance) {
        if (this.defaultInstance == null) {
            this.defaultInstance = instance;
        }
    }

    @Override
    public MessageLite parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        GeneratedMessageLite.Builder builder = (GeneratedMessageLite.Builder) this.defaultInstance.newBuilderForType();
        try {
            builder.mergeFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
        }
        return builder.buildPartial();
    }
}
