package unnamed;

import javax.net.ssl.SSLSocket;
import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import org.bouncycastle.jsse.BCSSLSocket;

/**
 * BcAlpnHandler's companion: the factory OkHttp's DeferredSocketAdapter asks for an adapter once
 * it meets a socket; it takes BouncyCastle sockets while the BouncyCastle platform is present.
 */
public final class BcAlpnHandlerFactory implements DeferredSocketAdapter.Factory {
    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        return BouncyCastlePlatform.Companion.isSupported() && (sslSocket instanceof BCSSLSocket);
    }

    @Override
    public final SocketAdapter create(SSLSocket sslSocket) {
        return new BcAlpnHandler();
    }
}
