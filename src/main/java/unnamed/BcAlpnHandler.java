/*
 * Adapts BouncyCastle JSSE sockets to OkHttp's SocketAdapter for ALPN. getSelectedProtocol reads
 * the protocol the socket negotiated. configureTlsExtensions copies OkHttp's protocol list into
 * the socket's BCSSLParameters, but only when matchesSocket accepts the socket. isSupported defers
 * to BouncyCastlePlatform, and the companion field exposes a BcAlpnHandlerFactory.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.platform.android.SocketAdapter;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BcAlpnHandler implements SocketAdapter {
    public static final BcAlpnHandlerFactory companion = new BcAlpnHandlerFactory();

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        // The cast means a socket that is not a BCSSLSocket throws ClassCastException, and a null
        // or empty protocol string is reported to the caller as null.
        String applicationProtocol = ((BCSSLSocket) socket).getApplicationProtocol();
        if (applicationProtocol == null || applicationProtocol.isEmpty()) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return false;
    }

    @Override
    public final boolean isSupported() {
        return BouncyCastlePlatform.Companion.isSupported();
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String protocol, List list) {
        hT.s(list, "protocols");
        if (matchesSocket(socket)) {
            BCSSLSocket bCSSLSocket = (BCSSLSocket) socket;
            // The parameters are fetched, given the ALPN names and passed back through
            // setParameters, so the new protocol list reaches the socket only once that last call
            // runs.
            BCSSLParameters parameters = bCSSLSocket.getParameters();
            Platform.Companion platform = Platform.Companion;
            parameters.setApplicationProtocols((String[]) platform.alpnProtocolNames(list).toArray(new String[0]));
            bCSSLSocket.setParameters(parameters);
        }
    }

    /** The trust manager is not read from the socket factory. */
    @Override
    public final X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return null;
    }

    @Override
    public final boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return false;
    }
}
