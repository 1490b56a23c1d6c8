/*
 * Converts a keyset into a ProtoKeyset. It copies the primary key ID and, for each key, only its
 * type URL, status, output prefix type and key ID. No other part of a key's data is carried over.
 */
package unnamed;

import java.nio.charset.Charset;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

public abstract class KeysetConverter {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Charset.forName("UTF-8");
    }

    public static ProtoKeyset toKeyset(KeysetInput keyset) {
        BaseFm builder = ProtoKeyset.newBuilder();

        int primaryId = keyset.getPrimaryId();
        // Every write to a builder's instance is preceded by ensureMutable on that builder; keep
        // that pairing when adding fields.
        builder.ensureMutable();
        ProtoKeyset.setPrimaryId((ProtoKeyset) builder.instance, primaryId);

        // Keys are added in iteration order; an empty key list yields a keyset holding only the
        // primary ID.
        for (KeysetKey keysetKey : (Iterable<KeysetKey>) keyset.getKeys()) {
            BaseFm keyBuilder = ProtoKey.newBuilder();
            String typeUrl = keysetKey.getKeyData().getTypeUrl();
            keyBuilder.ensureMutable();
            ProtoKey.setTypeUrl((ProtoKey) keyBuilder.instance, typeUrl);
            KeyStatusType status = keysetKey.getStatus();
            keyBuilder.ensureMutable();
            ProtoKey.setStatus((ProtoKey) keyBuilder.instance, status);
            OutputPrefixType prefixType = keysetKey.getOutputPrefixType();
            keyBuilder.ensureMutable();
            ProtoKey.setOutputPrefixType((ProtoKey) keyBuilder.instance, prefixType);
            int keyId = keysetKey.getKeyId();
            keyBuilder.ensureMutable();
            ProtoKey.setKeyId((ProtoKey) keyBuilder.instance, keyId);
            ProtoKey protoKey = (ProtoKey) keyBuilder.build();
            builder.ensureMutable();
            ProtoKeyset.addKey((ProtoKeyset) builder.instance, protoKey);
        }

        return (ProtoKeyset) builder.build();
    }
}
