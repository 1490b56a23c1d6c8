package unnamed;

import com.google.crypto.tink.subtle.Validators;

// Static holder for Tink's key URI check: the Keystore alias of an "android-keystore://" key URI.
public final class KeyAliasHelper {
    private KeyAliasHelper() {
    }

    public static String toKeyAlias(String keyUri) {
        return Validators.validateKmsKeyUriAndRemovePrefix("android-keystore://", keyUri);
    }
}
