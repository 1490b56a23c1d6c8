/*
 * Builds and caches two OkHttp clients, one for plain requests and one for WebSockets, both
 * configured by configureBuilder and both rebuilt whenever the Tor proxy address in
 * AppInitializer2 differs from the one they were built with. Each getter first checks the cached
 * client and its recorded address without locking, then rechecks and rebuilds under its own lock.
 * createResolvingClient stands apart: it makes an unproxied client whose DNS for one host is fixed
 * to given addresses.
 */
package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public abstract class RelayHttpClients {

    /**
     * Address the cached httpClient was built for; volatile so the lock-free check in
     * getHttpClient sees the latest value written under httpLock.
     */
    public static volatile InetSocketAddress proxyAddress;
    public static volatile InetSocketAddress webSocketProxyAddress;
    /**
     * Created on first getValue, which happens only when configureBuilder turns DoH on.
     */
    public static final Lazy dohProvider = LazyKt.lazy(new DefaultValueProvider(0x11));
    public static final List relayHosts;
    public static final ConcurrentHashMap cache;
    /**
     * Built lazily and read only when configureBuilder enables pinning.
     */
    public static final Lazy certificatePinnerProvider;
    public static final AtomicReference httpClient;
    public static final AtomicReference webSocketClient;
    /**
     * Separate locks let the two clients rebuild independently; resetClients takes httpLock then
     * webSocketLock, and any other code nesting them must keep that order to avoid deadlock.
     */
    public static final Object httpLock;
    public static final Object webSocketLock;
    public static final ConnectionPool connectionPool;

    static {
        List listJ = Logger.listOf(new String[]{
                "sha256/hxqRlPTu1bMS/0DITB1SSu0vd4u/8l8TjPgfaAp63Gc=",
                "sha256/mhmtrw3Cws6F5TjOtH9qJUdzBHABGpGCUwlBYmYx9cQ=",
                "sha256/Qcph7GOGG5OZL9O3QelqKWEyupnlrqjFJPNJP2DJfKw=",
                "sha256/UgpUVparimk8QCjtWQaUQ7EGrtrykc/L8N66EhFY3VE="
        });
        List listJ2 = Logger.listOf(new String[]{
                "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=",
                "sha256/diGVwiVYbubAI3RW4hB9xU8e/CH2GnkuvVFZE8zmgzI="
        });
        List listJ3 = Logger.listOf(new String[]{
                "sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=",
                "sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=",
                "sha256/WoiWRyIOVNa9ihaBciRSC7XHjliYS9VwUGOIud4PB18="
        });
        // Concatenates the three groups in order into one nine-entry list (4 + 2 + 3) that every
        // host below shares.
        ArrayList arrayList = Collections2.plus(Collections2.plus(listJ, listJ2), listJ3);
        relayHosts = Logger.listOf(new RelayHost[]{
                new RelayHost("relay.damus.io", arrayList, true),
                new RelayHost("nos.lol", arrayList, true),
                new RelayHost("relay.nostr.band", arrayList, true),
                new RelayHost("nostr.wine", arrayList, false),
                new RelayHost("relay.snort.social", arrayList, false),
                new RelayHost("eden.nostr.land", arrayList, false),
                new RelayHost("relay.primal.net", arrayList, false),
                new RelayHost("purplepag.es", arrayList, false),
                new RelayHost("nostr.mutinywallet.com", arrayList, false),
                new RelayHost("offchain.pub", arrayList, true),
                new RelayHost("nostr21.com", arrayList, true)
        });
        cache = new ConcurrentHashMap<>();
        certificatePinnerProvider = LazyKt.lazy(new DefaultValueProvider(0x12));
        httpClient = new AtomicReference<>(null);
        webSocketClient = new AtomicReference<>(null);
        httpLock = new Object();
        webSocketLock = new Object();
        // Every builder from configureBuilder shares this pool, so evicting it drops the
        // connections of both clients.
        // OkHttp's default of 5 idle connections, kept 30 seconds.
        connectionPool = new ConnectionPool(5, 30L, TimeUnit.SECONDS);
    }

    public static OkHttpClient.Builder configureBuilder(InetSocketAddress inetSocketAddress) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Starts false so a proxied client never gets DoH; only the no-proxy branch below can turn
        // it on.
        boolean enableDoh = false;
        boolean usingProxy = inetSocketAddress != null;
        builder.addInterceptor(new ProxyAwareInterceptor(usingProxy));
        // System DNS is the default resolver; the later dns call for DoH replaces it, since the
        // builder keeps only the last one.
        builder.dns(new DnsResolver(Dns.SYSTEM));
        builder.addInterceptor(new CertPinningInterceptor(3));
        builder.connectionPool(connectionPool);
        List modern = Collections.singletonList(ConnectionSpec.MODERN_TLS);
        // The builder drops cached routes whenever a route-affecting setting changes.
        builder.connectionSpecs(modern);

        // When blocking, the builder returns here with its interceptors, pool and TLS spec already
        // set but without pinning, DoH or the SOCKS proxy.
        if (AppInitializer2.shouldBlockNetwork()) {
            // Route everything to an unreachable local port so no request leaves the device
            Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1));
            builder.proxy(proxy);
            return builder;
        }

        boolean enablePinning;
        // Pinning is off when a proxy is used with Tor bypass on, or when the mode is DISABLED;
        // otherwise it is on unless Tor bypass is on and AppInitializer2 has a Tor address. For
        // example, no proxy, bypass on and a Tor address set gives no pinning.
        try {
            if (usingProxy && (Boolean) PinningPreferences.torBypassState.getValue()
                    || (PinningMode) PinningPreferences.pinningModeState.getValue() == PinningMode.DISABLED) {
                enablePinning = false;
            } else {
                enablePinning = !((Boolean) PinningPreferences.torBypassState.getValue()
                        && AppInitializer2.torProxyAddress != null);
            }
        } catch (Exception e) {
            // If a preference read throws, pinning follows the proxy alone: on for direct
            // connections, off through a proxy.
            enablePinning = !usingProxy;
        }

        if (enablePinning) {
            CertificatePinner certificatePinner = (CertificatePinner) certificatePinnerProvider.getValue();
            builder.certificatePinner(certificatePinner);
            builder.addInterceptor(new CertPinningInterceptor(2));
            String mode = "BALANCED";
            try {
                mode = ((PinningMode) PinningPreferences.pinningModeState.getValue()).name();
            } catch (Exception e) {
            }
            DebugLog.debug("Certificate pinning ENABLED (mode: ", mode, ")", "msg");
        } else {
            DebugLog.debug("Certificate pinning NOT applied (",
                    usingProxy ? "Tor SOCKS proxy active at " + inetSocketAddress : "Pinning disabled by user", ")", "msg");
        }

        // DoH is considered only without a proxy and defaults to on if the preference read throws.
        if (!usingProxy) {
            enableDoh = true;
            try {
                enableDoh = (Boolean) PinningPreferences.dohState.getValue();
            } catch (Exception e) {
            }
        }
        if (enableDoh) {
            builder.dns(new DnsResolver((Dns) dohProvider.getValue()));
        } else {
            DebugLog.debug("DNS-over-HTTPS NOT applied (",
                    usingProxy ? "Tor handles DNS internally" : "DoH disabled by user preference", ")", "msg");
        }

        // A SOCKS proxy is set only when an address was given; a null address leaves the builder's
        // default proxy selection.
        if (inetSocketAddress != null) {
            Proxy proxy = new Proxy(Proxy.Type.SOCKS, inetSocketAddress);
            builder.proxy(proxy);
        }
        return builder;
    }

    /**
     * Builds a client that skips any proxy, gives up after 5 seconds to connect or read, and
     * resolves the URL's host only to the given addresses. Literal IP strings are parsed without a
     * lookup; any other string goes through system DNS, and an unresolvable one throws
     * UnknownHostException. A malformed url makes HttpUrl.get throw before any address is parsed.
     */
    public static DohResolver createResolvingClient(String url, List ips) throws UnknownHostException {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new ProxyAwareInterceptor(false));

        Proxy proxy = Proxy.NO_PROXY;
        builder.proxy(proxy);
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(5L, unit);
        builder.readTimeout(5L, unit);

        OkHttpClient client = builder.build();

        HttpUrl httpUrl = HttpUrl.get(url);

        // Convert IP addresses to InetAddress list
        ArrayList inetAddresses = new ArrayList<>(IterableSizes.collectionSizeOrDefault(ips, 10));
        Iterator iterator = ips.iterator();
        while (iterator.hasNext()) {
            inetAddresses.add(InetAddress.getByName((String) iterator.next()));
        }

        // newBuilder starts from the first client's settings, so the proxy and timeouts carry over
        // and only DNS changes.
        OkHttpClient.Builder resolverBuilder = client.newBuilder();
        resolverBuilder.dns(new DnsResolver(httpUrl.host(), inetAddresses));
        OkHttpClient resolver = resolverBuilder.build();
        return new DohResolver(resolver, httpUrl);
    }

    public static OkHttpClient getHttpClient() {
        InetSocketAddress currentAddress = proxyAddress;
        AtomicReference clientRef = httpClient;
        OkHttpClient existing = (OkHttpClient) clientRef.get();
        // Fast path: reuse the cached client when it exists and was built for the current Tor
        // address, without taking the lock.
        if (existing != null && Intrinsics.areEqual(currentAddress, AppInitializer2.torProxyAddress)) {
            return existing;
        }
        OkHttpClient client;
        synchronized (httpLock) {
            InetSocketAddress proxy = AppInitializer2.torProxyAddress;
            client = (OkHttpClient) clientRef.get();
            // Rechecked under the lock, since another thread may have rebuilt the client between
            // the fast path and here.
            if (client == null || !Intrinsics.areEqual(proxyAddress, proxy)) {
                // Clearing first makes concurrent fast-path callers find null and wait on the
                // lock, so none pairs the new proxyAddress with the old client.
                clientRef.set(null);
                proxyAddress = proxy;
                OkHttpClient.Builder builder = configureBuilder(proxy);
                // Redirects are not followed, so callers receive the 3xx response itself.
                builder.followRedirects(false);
                builder.followSslRedirects(false);
                TimeUnit unit = TimeUnit.SECONDS;
                // callTimeout caps the whole call at 15 seconds, even when the 10 second connect
                // and 15 second read limits would add up to more.
                builder.callTimeout(15L, unit);
                builder.connectTimeout(10L, unit);
                builder.readTimeout(15L, unit);
                OkHttpClient newClient = builder.build();
                clientRef.set(newClient);
                return newClient;
            }
        }
        return client;
    }

    /**
     * Resets all clients.
     */
    public static void resetClients() {
        // Holding both locks keeps either getter from rebuilding mid-reset; with both references
        // null, the next call to each getter builds a fresh client.
        synchronized (httpLock) {
            synchronized (webSocketLock) {
                connectionPool.evictAll();
                httpClient.set(null);
                webSocketClient.set(null);
            }
        }
    }

    /**
     * Shuts down all clients.
     */
    public static void shutdownClients() {
        // Takes no locks: getAndSet clears each reference, the dispatcher's executor stops taking
        // new work, and the pool is evicted. Each client has its own try block, so a failure with
        // one still lets the other shut down.
        try {
            // Use getAndSet(null) to atomically get and clear the client
            OkHttpClient client = (OkHttpClient) httpClient.getAndSet(null);
            if (client != null) {
                ((ThreadPoolExecutor) client.dispatcher().executorService()).shutdown();
                client.connectionPool().evictAll();
            }
        } catch (Exception e) {
            DebugLog.error("Error shutting down HTTP client: ", e.getMessage(), "msg");
        }

        try {
            // Use getAndSet(null) to atomically get and clear the client
            OkHttpClient client = (OkHttpClient) webSocketClient.getAndSet(null);
            if (client != null) {
                ((ThreadPoolExecutor) client.dispatcher().executorService()).shutdown();
                client.connectionPool().evictAll();
            }
        } catch (Exception e) {
            DebugLog.error("Error shutting down WebSocket client: ", e.getMessage(), "msg");
        }
    }

    /**
     * Same double-checked rebuild as getHttpClient, guarded by webSocketLock and
     * webSocketProxyAddress.
     */
    public static OkHttpClient getWebSocketClient() {
        InetSocketAddress currentAddress = webSocketProxyAddress;
        AtomicReference clientRef = webSocketClient;
        OkHttpClient existing = (OkHttpClient) clientRef.get();
        if (existing != null && Intrinsics.areEqual(currentAddress, AppInitializer2.torProxyAddress)) {
            return existing;
        }
        OkHttpClient client;
        synchronized (webSocketLock) {
            InetSocketAddress proxy = AppInitializer2.torProxyAddress;
            client = (OkHttpClient) clientRef.get();
            if (client == null || !Intrinsics.areEqual(webSocketProxyAddress, proxy)) {
                clientRef.set(null);
                webSocketProxyAddress = proxy;
                OkHttpClient.Builder builder = configureBuilder(proxy);
                builder.addInterceptor(new CertPinningInterceptor(4));
                builder.followRedirects(false);
                builder.followSslRedirects(false);
                TimeUnit unit = TimeUnit.SECONDS;
                builder.connectTimeout(10L, unit);
                // No callTimeout is set here, unlike the HTTP client, so a call has no overall
                // deadline; pings go out every 30 seconds.
                builder.readTimeout(60L, unit);
                builder.writeTimeout(10L, unit);
                builder.pingInterval(30L, unit);
                OkHttpClient newClient = builder.build();
                clientRef.set(newClient);
                return newClient;
            }
        }
        return client;
    }
}
