package unnamed;

import java.security.GeneralSecurityException;

public final class KeysetKey2 extends AbstractTask {
    public final Bytes key;
    public final Integer idRequirement;
    public final KeyParameters parameters;

    public KeysetKey2(KeyParameters parameters, Bytes byteString, Integer num) {
        this.parameters = parameters;
        this.key = byteString;
        this.idRequirement = num;
    }

    public static KeysetKey2 create(KeyParameters parameters, Integer num) throws GeneralSecurityException {
        Bytes byteString;
        if (parameters.variant == DeepLinkData.NO_PREFIX) {
            if (num != null) {
                throw new GeneralSecurityException("For given Variant NO_PREFIX the value of idRequirement must be null");
            }
            byteString = OutputPrefixes.EMPTY;
        } else {
            if (parameters.variant != DeepLinkData.TINK) {
                throw new GeneralSecurityException("Unknown Variant: " + parameters.variant);
            }
            if (num == null) {
                throw new GeneralSecurityException("For given Variant TINK the value of idRequirement must be non-null");
            }
            byteString = OutputPrefixes.tinkPrefix(num);
        }
        return new KeysetKey2(parameters, byteString, num);
    }
}
