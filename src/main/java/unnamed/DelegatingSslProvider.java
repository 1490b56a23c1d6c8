/*
 * A socket adapter with no TLS logic of its own that forwards work to a delegate built lazily from
 * a factory. The first socket the factory matches creates the delegate. The delegate is cached in
 * a shared field and reused for every later call. Calls made before any match find no delegate, so
 * they do nothing or return null. Matching is done per socket only: socket factories never match
 * and no trust manager is offered.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSslProvider implements SocketAdapter {
    public final DeferredSocketAdapter.Factory delegateFactory;
    public SocketAdapter delegate;

    public DelegatingSslProvider(DeferredSocketAdapter.Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    /**
     * Synchronized so that concurrent callers create at most one delegate. Once the delegate is
     * set, the factory is no longer consulted, even for a socket it would not match.
     */
    public final synchronized SocketAdapter resolveDelegate(SSLSocket sslSocket) {
        if (delegate == null && delegateFactory.matchesSocket(sslSocket)) {
            delegate = delegateFactory.create(sslSocket);
        }
        return delegate;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        // Throws before any delegate lookup if protocols is null.
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SocketAdapter provider = resolveDelegate(sslSocket);
        if (provider != null) {
            provider.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        SocketAdapter provider = resolveDelegate(sslSocket);
        if (provider != null) {
            // Returns null for an unmatched socket, the same as having no negotiated protocol.
            return provider.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public final boolean matchesSocket(SSLSocket sslSocket) {
        // Asks the factory directly, so answering neither creates nor reads the cached delegate.
        return delegateFactory.matchesSocket(sslSocket);
    }

    // Socket factories are not matched: the delegate is picked per socket.
    @Override
    public final boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory) {
        return false;
    }

    @Override
    public final X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        return null;
    }
}
