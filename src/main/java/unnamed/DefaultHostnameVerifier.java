package unnamed;

import java.security.cert.X509Certificate;
import javax.net.ssl.SSLSession;
import okhttp3.internal.tls.OkHostnameVerifier;
import org.conscrypt.ConscryptHostnameVerifier;

public final class DefaultHostnameVerifier implements ConscryptHostnameVerifier {

    /**
     * Single shared instance; the class holds no state.
     */
    public static final DefaultHostnameVerifier INSTANCE = new DefaultHostnameVerifier();

    // The peer's leaf certificate must name the host (OkHttp's rules); no certificate, no match.
    @Override
    public boolean verify(X509Certificate[] certs, String hostname, SSLSession session) {
        return certs != null && certs.length > 0 && OkHostnameVerifier.INSTANCE.verify(hostname, certs[0]);
    }
}
