/*
 * Keeps a process-wide, thread-safe list of keystore clients and looks one up by key URI.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
    public static final CopyOnWriteArrayList clients = new CopyOnWriteArrayList<>();

    /**
     * Returns the first registered client when {@code keyUri} is an Android Keystore URI.
     */
    public static KeystoreManager getClient(String keyUri)
            throws GeneralSecurityException {
        for (
                final KeystoreManager keystoreManager : (CopyOnWriteArrayList<KeystoreManager>) clients) {
            // The check reads only keyUri, not the client. A matching URI therefore returns the
            // first client in registration order. Matching ignores case under fixed Locale.US
            // rules. An empty list or any other prefix falls through to the exception.
            if (keyUri.toLowerCase(Locale.US).startsWith("android-keystore://")) {
                return keystoreManager;
            }
        }
        throw new GeneralSecurityException(Strings2.concat("No KMS client does support: ", keyUri));
    }
}
