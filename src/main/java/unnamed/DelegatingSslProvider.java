package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingSslProvider implements SslSocketProvider {
    public final ProviderFactory delegateFactory;
    public SslSocketProvider delegate;

    public DelegatingSslProvider(ProviderFactory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    public final synchronized SslSocketProvider resolveDelegate(SSLSocket sslSocket) {
        if (delegate == null && delegateFactory.supports(sslSocket)) {
            delegate = delegateFactory.create(sslSocket);
        }
        return delegate;
    }

    @Override
    public final void configureProtocols(SSLSocket sslSocket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SslSocketProvider provider = resolveDelegate(sslSocket);
        if (provider != null) {
            provider.configureProtocols(sslSocket, hostname, protocols);
        }
    }

    @Override
    public final String selectProtocol(SSLSocket sslSocket) {
        SslSocketProvider provider = resolveDelegate(sslSocket);
        if (provider != null) {
            return provider.selectProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public final boolean supportsSocket(SSLSocket sslSocket) {
        return delegateFactory.supports(sslSocket);
    }
}
