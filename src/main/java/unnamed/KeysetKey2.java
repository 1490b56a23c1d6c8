/*
 * Represents a legacy KMS AEAD key that carries only parameters, an optional ID requirement and
 * the derived output prefix. create ties the ID requirement to the parameters' variant and
 * computes the prefix, and the constructor performs no checks of its own. Two keys are treated as
 * the same key when their parameters and ID requirements match.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.aead.LegacyKmsAeadParameters;
import com.google.crypto.tink.internal.OutputPrefixUtil;
import com.google.crypto.tink.util.Bytes;
import java.security.GeneralSecurityException;

public final class KeysetKey2 extends AbstractTask {
    /**
     * Holds the output prefix computed by create, not key material.
     */
    public final Bytes key;
    public final Integer idRequirement;
    public final LegacyKmsAeadParameters parameters;

    public KeysetKey2(LegacyKmsAeadParameters parameters, Bytes byteString, Integer num) {
        this.parameters = parameters;
        this.key = byteString;
        this.idRequirement = num;
    }

    public static KeysetKey2 create(LegacyKmsAeadParameters parameters, Integer num) throws GeneralSecurityException {
        Bytes byteString;
        // NO_PREFIX keys must have no ID requirement and get the empty prefix.
        if (parameters.variant() == LegacyKmsAeadParameters.Variant.NO_PREFIX) {
            if (num != null) {
                throw new GeneralSecurityException("For given Variant NO_PREFIX the value of idRequirement must be null");
            }
            byteString = OutputPrefixUtil.EMPTY_PREFIX;
        } else {
            // Any variant other than NO_PREFIX or TINK is rejected.
            if (parameters.variant() != LegacyKmsAeadParameters.Variant.TINK) {
                throw new GeneralSecurityException("Unknown Variant: " + parameters.variant());
            }
            if (num == null) {
                throw new GeneralSecurityException("For given Variant TINK the value of idRequirement must be non-null");
            }
            // TINK keys need an ID, and their prefix is derived from it.
            byteString = OutputPrefixUtil.getTinkOutputPrefix(num);
        }
        return new KeysetKey2(parameters, byteString, num);
    }

    @Override
    public final LegacyKmsAeadParameters getParameters() {
        return this.parameters;
    }

    @Override
    public final Integer getIdRequirementOrNull() {
        return this.idRequirement;
    }

    // The same parameters and ID requirement make the same key (the key material is remote).
    @Override
    public final boolean equalsKey(Key other) {
        if (!(other instanceof KeysetKey2)) {
            return false;
        }
        KeysetKey2 that = (KeysetKey2) other;
        // Objects.equals lets two null ID requirements match; the prefix is not compared because
        // it follows from the variant and the ID.
        return that.parameters.equals(this.parameters) && java.util.Objects.equals(that.idRequirement, this.idRequirement);
    }
}
