/*
 * Registers AES-SIV support in two stages: the base key manager and constructor always, then,
 * unless FIPS-only mode is on, serializers and parsers, named parameter presets, and key factory,
 * parameter and manager entries. The static block runs this when the class loads.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

/** Registers the AES-SIV keys, parameters and primitives. */
public abstract class AesSivRegistration {

  static {
    int i = ConfigProto.CONFIG_NAME_FIELD_NUMBER;
    try {
      registerAesSiv();
    } catch (GeneralSecurityException e) {
      // A checked exception cannot leave a static initializer, so it is wrapped and loading the
      // class fails.
      throw new ExceptionInInitializerError(e);
    }
  }

  public static void registerAesSiv() throws GeneralSecurityException {
    Registry.INSTANCE.registerKeyManager(BaseRegistrations.keyManager);
    Registry.INSTANCE.registerConstructor(BaseRegistrations.constructor);

    // In FIPS-only mode, only the two base registrations above remain in place.
    if (FipsStatus.onlyFips.get()) {
      return;
    }

    ConstructorEntry sivKeyFormat = AesSivKeys.keyFormat;
    // When this check fails, nothing after this point is registered.
    if (!HashCombiner.isCompatible(1)) {
      throw new GeneralSecurityException("Registering AES SIV is not supported in FIPS mode");
    }

    SerializerEntry parametersSerializer = AesSivParamsHolder.parametersSerializer;
    MutableSerializationRegistry.INSTANCE.registerParametersSerializer(AesSivParamsHolder.parametersSerializer);
    MutableSerializationRegistry.INSTANCE.registerParametersParser(AesSivParamsHolder.parametersParser);
    MutableSerializationRegistry.INSTANCE.registerKeySerializer(AesSivParamsHolder.keySerializer);
    MutableSerializationRegistry.INSTANCE.registerKeyParser(AesSivParamsHolder.keyParser);
    Registry.INSTANCE.registerConstructor(AesSivKeys.keyFormat);

    // Named parameter presets: the default one and a 64-byte raw variant.
    MutableKeyRegistry keyRegistry = MutableKeyRegistry.INSTANCE;
    HashMap map = new HashMap<>();
    map.put("AES256_SIV", SivParameterPresets.aes256Siv);
    SivParametersBuilder rawBuilder = AesSivKeyTemplatesFactory.builder();
    rawBuilder.setKeySizeBytes(64);
    rawBuilder.variant = SivVariant.RAW;
    map.put("AES256_SIV_RAW", rawBuilder.build());
    // The map is wrapped as unmodifiable, so the registry cannot change the presets through it.
    keyRegistry.registerAll(Collections.unmodifiableMap(map));

    KeyManagerRegistry.INSTANCE.register(AesSivKeys.keyFactory, AesSivKeyTemplatesFactory.class);
    SerializationRegistry.INSTANCE.register(
            AesSivKeys.keyParams, AesSivKeyTemplatesFactory.class);
    KeyManagerCatalogue.INSTANCE.register(
            AesSivKeys.keyManager);
  }
}
