/*
 * Holds the shared ChaCha20-Poly1305 key manager type, key factory and key template. The static
 * block calls RegistryInit.ensureRegistered before building the template.
 */
package unnamed;

public abstract class ChaChaKeyTypes {
    public static final AesSivKeyManagerType primitiveRegistry = new AesSivKeyManagerType(ChaChaKey.class, ChaChaKeyFormat.class, new ParamsFactory(3));
    public static final KeyCreator keyFactory = new KeyCreator(6);
    public static final KeyTemplateEntry chaChaKeyTemplate;

    static {
        KeyMaterialType keyMaterialType = KeyMaterialType.SYMMETRIC;
        RegistryInit.ensureRegistered();
        chaChaKeyTemplate = new KeyTemplateEntry("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key", ChaChaKeyFormat.class, keyMaterialType);
    }
}
