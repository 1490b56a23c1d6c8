package unnamed;

import com.google.crypto.tink.shaded.protobuf.MessageLite;

/**
 * protobuf-lite's RawMessageInfo as a generated message gives it for BUILD_MESSAGE_INFO: its
 * default instance, the encoded field info string and the field names. The library's class is
 * package-private, so FM hands the three on to GeneratedMessageLite.newMessageInfo.
 */
public final class RawMessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
