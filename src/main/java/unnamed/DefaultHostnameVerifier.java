package unnamed;

import org.conscrypt.ConscryptHostnameVerifier;

public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {

    /**
     * Single shared instance; the class holds no state.
     */
    public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();
}
