/*
 * Holds class-load-time singletons for one key type: a primitive factory tying AesGcmKeyData to
 * AeadPrimitive, a key manager entry pairing the type URL with symmetric key material, a key
 * factory, a serializer and a version number. The static initializer builds each one once, and
 * none is reassigned afterwards.
 */
package unnamed;

public abstract class AesGcmKeyTypes {
    public static final PrimitiveFactory REGISTRY;
    public static final KeyManagerEntry AES_GCM_KEY_TYPE;
    public static final AesGcmKeyFactory KEY_FACTORY;
    public static final AesGcmKeySerializer KEY_SERIALIZER;
    public static final int VERSION;

    static {
        Class<AesGcmKeyData> key = AesGcmKeyData.class;
        Class<AeadPrimitive> protoClass = AeadPrimitive.class;
        EventFactory eventFactory = new EventFactory(18);
        REGISTRY = new PrimitiveFactory(key, protoClass, eventFactory);
        MaterialKind materialKind = MaterialKind.SYMMETRIC;
        KeyValueProto.newBuilder();
        AES_GCM_KEY_TYPE = new KeyManagerEntry("type.googleapis.com/google.crypto.tink.AesGcmKey", AeadPrimitive.class, materialKind);
        KEY_FACTORY = new AesGcmKeyFactory();
        KEY_SERIALIZER = new AesGcmKeySerializer(3);
        VERSION = 2;
    }
}
