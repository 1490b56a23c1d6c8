/*
 * Builds shared Tink objects once, when the class initialises. These are a serializer type for
 * KmsAeadKeyProto keys and their format proto, a proto key template for the KmsAeadKey type URL
 * with REMOTE visibility, and a set of template options.
 */
package unnamed;

public abstract class KeyTemplates {
    public static final AesSivKeyManagerType serializer;
    public static final ProtoKeyTemplate keyTemplate;
    public static final TemplateOptions templateOptions;

    static {
        Class<KmsAeadKeyProto> keyClass = KmsAeadKeyProto.class;
        Class<KmsAeadKeyFormatProto> formatClass = KmsAeadKeyFormatProto.class;
        KeySerializationDispatcher dispatcher = new KeySerializationDispatcher(4);
        serializer = new AesSivKeyManagerType(keyClass, formatClass, dispatcher);
        KeyVisibility visibility = KeyVisibility.REMOTE;
        VersionedConfig.newBuilder();
        keyTemplate = new ProtoKeyTemplate("type.googleapis.com/google.crypto.tink.KmsAeadKey", KmsAeadKeyFormatProto.class, visibility);
        templateOptions = new TemplateOptions(8);
    }
}
