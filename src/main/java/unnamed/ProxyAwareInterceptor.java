package unnamed;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * First interceptor of every relay client. A client built without the Tor proxy refuses its
 * requests once Tor mode is on, so a client made before the switch cannot reach the network
 * directly (fail closed, as AppInitializer2.shouldBlockNetwork), and no client reaches the network
 * while shouldBlockNetwork holds.
 */
public final class ProxyAwareInterceptor implements Interceptor {
    public final boolean usingProxy;

    public ProxyAwareInterceptor(boolean usingProxy) {
        this.usingProxy = usingProxy;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (!this.usingProxy && AppInitializer2.connectionMode == ConnectionMode.ON) {
            throw new IOException("Tor mode is on: direct request to " + chain.request().url().host() + " refused");
        }
        // A client built before the network was blocked (OFFLINE_ONLY, or Tor's proxy gone) refuses too.
        if (AppInitializer2.shouldBlockNetwork()) {
            throw new IOException("Network blocked: request to " + chain.request().url().host() + " refused");
        }
        return chain.proceed(chain.request());
    }
}
