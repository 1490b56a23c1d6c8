/*
 * Proxy selector that sends every connection direct. select answers Proxy.NO_PROXY for any
 * non-null URI.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector instance = new NoProxySelector();

    /**
     * Failures are not recorded, so they never change what select returns later.
     */
    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override
    public final List<Proxy> select(URI uri) {
        // A null URI throws IllegalArgumentException before any list is built.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return LazyItemSource.singletonListOf(Proxy.NO_PROXY);
    }
}
