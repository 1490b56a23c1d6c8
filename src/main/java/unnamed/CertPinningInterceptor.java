package unnamed;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.coroutines.Continuation;

/**
 * Behaviour is fixed by mode: 0 answers from or merges with a cached response, 1 opens the
 * exchange on a connection, 2 reports pinning failures, 3 sets a fixed User-Agent, and any other
 * value strips WebSocket extensions.
 */
public final class CertPinningInterceptor implements SS {
    /**
     * The shared instance runs mode 1.
     */
    public static final CertPinningInterceptor INSTANCE = new CertPinningInterceptor(1);
    public final int mode;

    public CertPinningInterceptor(int mode) {
        this.mode = mode;
    }

    /**
     * Updates the host's entry in the shared failure map and stores the failure. When logging is
     * on, it also logs an alert plus up to three causes.
     */
    public static void reportPinningFailure(Exception exception, String host, String reason) {
        int causeIndex = 1;
        int maxCauses = 3;
        ConcurrentHashMap failureCounts = RelayHttpClients.cache;
        // This runs before the alert is built, so the count read back below already reflects this
        // failure. If the compute function returns null, the entry is removed and the alert shows
        // "null".
        failureCounts.compute(host, new BlockCountCompute(17, new DropListener(14)));
        // Preference failures are swallowed so they cannot replace the exception the caller
        // rethrows.
        try {
            PinningPreferences.recordFailure(host, reason);
        } catch (Exception ignored) {
        }
        // Logging stays on when the setting cannot be read.
        boolean logFailures = true;
        try {
            logFailures = ((Boolean) PinningPreferences.logFailuresState.getValue()).booleanValue();
        } catch (Exception ignored) {
        }
        if (logFailures) {
            // Stays "UNKNOWN" if the mode setting cannot be read.
            String modeName = "UNKNOWN";
            try {
                modeName = ((PinningMode) PinningPreferences.pinningModeState.getValue()).name();
            } catch (Exception ignored) {
            }
            // A null message or a missing count is appended as the text "null".
            String message = exception.getMessage();
            Object failureCount = failureCounts.get(host);
            StringBuilder sb = new StringBuilder();
            sb.append("\n                    |SECURITY ALERT: Certificate pinning failure!\n                    |  Hostname: ");
            sb.append(host);
            sb.append("\n                    |  Reason: ");
            sb.append(reason);
            sb.append("\n                    |  Error: ");
            sb.append(message);
            sb.append("\n                    |  Failure count: ");
            sb.append(failureCount);
            sb.append("\n                    |  Pinning mode: ");
            sb.append(modeName);
            sb.append("\n                    |\n                    |  This could indicate:\n                    |  1. A man-in-the-middle attack\n                    |  2. The relay rotated their certificate key\n                    |  3. Network interception (corporate proxy, etc.)\n                    |  4. Outdated certificate pins (app needs update)\n                    |\n                    |  Action: Connection blocked for security.\n                    |  Recommendation: If this persists, check Settings > Security > Certificate Pinning\n                ");
            String alert = MarginText.cnt(sb.toString());
            hT.s(alert, "msg");
            // Starts at the first cause, because the exception's own message is already in the
            // alert. At most three causes are logged, so a long or cyclic chain is cut off.
            for (Throwable cause = exception.getCause(); cause != null && causeIndex <= maxCauses; cause = cause.getCause()) {
                String causeLine = "  Cause " + causeIndex + ": " + cause.getClass().getSimpleName() + ": " + cause.getMessage();
                hT.s(causeLine, "msg");
                causeIndex++;
                maxCauses = 3;
            }
        }
    }

    @Override
    public final qt0 b(Cq0 chain) {
        try {
            switch (this.mode) {
                case 0: {
                    qt0 response;
                    System.currentTimeMillis();
                    OutgoingRequest outgoingRequest = chain.f;
                    hT.s(outgoingRequest, "request");
                    // The request and null are read back below through first and second, as the
                    // request to send and the cached response.
                    KeyTemplateBuilder strategy = new KeyTemplateBuilder(11, outgoingRequest, null);
                    li cacheControl = outgoingRequest.cacheControl;
                    // The cache control is parsed from the headers on first use and stored on the
                    // request, so later reads skip parsing.
                    if (cacheControl == null) {
                        int i = li.o;
                        cacheControl = CoroutineLauncher2.idx(outgoingRequest.headers);
                        outgoingRequest.cacheControl = cacheControl;
                    }
                    // When this flag is set, neither a request nor a cached response is offered,
                    // which leads to the local 504 below.
                    if (cacheControl.k) {
                        strategy = new KeyTemplateBuilder(11, null, null);
                    }
                    nq0 call = chain.b;
                    OutgoingRequest networkRequest = (OutgoingRequest) strategy.first;
                    qt0 cacheResponse = (qt0) strategy.second;
                    // Neither network nor cache may be used, so this answers locally with an
                    // empty-bodied 504, no headers and no network call.
                    if (networkRequest == null && cacheResponse == null) {
                        ArrayList arrayList = new ArrayList(20);
                        Ep0 protocol = Ep0.HTTP_1_1;
                        Fq0 body = EmptyResponses.emptyBody;
                        long currentTimeMillis = System.currentTimeMillis();
                        String[] namesAndValues = (String[]) arrayList.toArray(new String[0]);
                        response = new qt0(outgoingRequest, protocol, "Unsatisfiable Request (only-if-cached)", 504, null, new IO(namesAndValues), body, null, null, null, -1L, currentTimeMillis, null);
                        hT.s(call, "call");
                    } else if (networkRequest == null) {
                        hT.p(cacheResponse);
                        pt0 builder = cacheResponse.i();
                        qt0 strippedCache = TlsPlatformUtil.stripBody(cacheResponse);
                        pt0.c(strippedCache, "cacheResponse");
                        builder.j = strippedCache;
                        response = builder.b();
                        hT.s(call, "call");
                    } else {
                        if (cacheResponse != null) {
                            hT.s(call, "call");
                        }
                        qt0 networkResponse = chain.c(networkRequest);
                        if (cacheResponse != null) {
                            // On 304 Not Modified the result is built from the cached response
                            // with merged headers.
                            if (networkResponse.g == 304) {
                                pt0 builder = cacheResponse.i();
                                IO networkHeaders = networkResponse.j;
                                // Names and values alternate in one flat list: each name is
                                // followed by its value.
                                ArrayList combined = new ArrayList(20);
                                IO cachedHeaders = cacheResponse.j;
                                int size = cachedHeaders.size();
                                for (int index = 0; index < size; index++) {
                                    String name = cachedHeaders.d(index);
                                    String value = cachedHeaders.i(index);
                                    // A cached header is kept unless it is a Warning value matched
                                    // by DE0.ae against "1". An end-to-end header other than the
                                    // three content headers is also dropped when the network
                                    // response has it, so the network value wins.
                                    if ((!"Warning".equalsIgnoreCase(name) || !DE0.ae(value, "1", false))
                                            && ("Content-Length".equalsIgnoreCase(name)
                                            || "Content-Encoding".equalsIgnoreCase(name)
                                            || "Content-Type".equalsIgnoreCase(name)
                                            || !TlsPlatformUtil.isEndToEndHeader(name)
                                            || networkHeaders.b(name) == null)) {
                                        hT.s(name, "name");
                                        hT.s(value, "value");
                                        combined.add(name);
                                        combined.add(AddressFormatter.trim(value).toString());
                                    }
                                }
                                int networkSize = networkHeaders.size();
                                for (int index = 0; index < networkSize; index++) {
                                    String name = networkHeaders.d(index);
                                    // The network's end-to-end headers are added, but never its
                                    // content headers, which still describe the cached body.
                                    if (!"Content-Length".equalsIgnoreCase(name) && !"Content-Encoding".equalsIgnoreCase(name) && !"Content-Type".equalsIgnoreCase(name) && TlsPlatformUtil.isEndToEndHeader(name)) {
                                        String value = networkHeaders.i(index);
                                        hT.s(name, "name");
                                        hT.s(value, "value");
                                        combined.add(name);
                                        combined.add(AddressFormatter.trim(value).toString());
                                    }
                                }
                                String[] namesAndValues = (String[]) combined.toArray(new String[0]);
                                builder.g = new IO(namesAndValues).g();
                                builder.l = networkResponse.o;
                                builder.m = networkResponse.p;
                                qt0 strippedCache = TlsPlatformUtil.stripBody(cacheResponse);
                                pt0.c(strippedCache, "cacheResponse");
                                builder.j = strippedCache;
                                qt0 strippedNetwork = TlsPlatformUtil.stripBody(networkResponse);
                                pt0.c(strippedNetwork, "networkResponse");
                                builder.i = strippedNetwork;
                                builder.b();
                                Fq0 networkBody = networkResponse.k;
                                hT.p(networkBody);
                                networkBody.close();
                                hT.p(null);
                                throw null;
                            }
                            // The network answer replaces the cached one, so the cached body is
                            // closed here rather than left open.
                            Fq0 cacheBody = cacheResponse.k;
                            if (cacheBody != null) {
                                EmptyResponses.closeQuietly(cacheBody);
                            }
                        }
                        pt0 builder = networkResponse.i();
                        qt0 strippedCache = TlsPlatformUtil.stripBody(cacheResponse);
                        pt0.c(strippedCache, "cacheResponse");
                        builder.j = strippedCache;
                        qt0 strippedNetwork = TlsPlatformUtil.stripBody(networkResponse);
                        pt0.c(strippedNetwork, "networkResponse");
                        builder.i = strippedNetwork;
                        response = builder.b();
                    }
                    return response;
                }
                case 1: {
                    nq0 call = chain.b;
                    call.getClass();
                    synchronized (call) {
                        // The call must still hold r and have neither p nor q set. Checking them
                        // under the call's lock keeps the three flags consistent across threads.
                        if (!call.r) {
                            throw new IllegalStateException("released");
                        }
                        if (call.q) {
                            throw new IllegalStateException("Check failed.");
                        }
                        if (call.p) {
                            throw new IllegalStateException("Check failed.");
                        }
                    }
                    hr finder = call.l;
                    hT.p(finder);
                    uf0 client = call.c;
                    hT.s(client, "client");
                    ME connection;
                    try {
                        // The last flag is true for every method other than GET.
                        connection = finder.b(chain.g, chain.h, chain.i, client.on, client.j, !hT.m(chain.f.method, "GET")).k(client, chain);
                    } catch (yu0 e) {
                        finder.d(e.d);
                        throw e;
                    } catch (IOException e) {
                        finder.d(e);
                        throw new yu0(e);
                    }
                    hT.s(call, "call");
                    hT.s(finder, "finder");
                    EnvelopeStore envelopeStore = new EnvelopeStore();
                    envelopeStore.call = call;
                    envelopeStore.lock = finder;
                    envelopeStore.store = connection;
                    envelopeStore.envelopes = connection.i();
                    call.o = envelopeStore;
                    call.t = envelopeStore;
                    // p and q are set together under the lock, so a second pass through this mode
                    // fails the checks above.
                    synchronized (call) {
                        call.p = true;
                        call.q = true;
                    }
                    // This is checked after the exchange is attached, so a cancel that arrived
                    // meanwhile still stops the request.
                    if (call.s) {
                        throw new IOException("Canceled");
                    }
                    return Cq0.b(chain, 0, envelopeStore, null, 61).c(chain.f);
                }
                case 2: {
                    // The host is taken before proceeding so the report names the requested host.
                    String host = chain.f.url.host;
                    try {
                        // lets the checked exceptions below be caught
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        if (false) {
                            throw (CertificateException) null;
                        }
                        return chain.c(chain.f);
                    } catch (SSLPeerUnverifiedException e) {
                        reportPinningFailure(e, host, "SSL peer unverified");
                        throw e;
                    } catch (CertificateException e) {
                        reportPinningFailure(e, host, "Certificate exception");
                        throw e;
                    } catch (IOException e) {
                        String message = e.getMessage();
                        // Other I/O errors pass through unreported. Only a "Certificate pinning
                        // failure" message or an SSLPeerUnverifiedException cause counts.
                        if ((message == null || !AddressFormatter.contains(message, "Certificate pinning failure", true)) && !(e.getCause() instanceof SSLPeerUnverifiedException)) {
                            throw e;
                        }
                        reportPinningFailure(e, host, "Certificate pinning failure");
                        throw e;
                    }
                }
                case 3: {
                    PermissionCoordinator builder = chain.f.newBuilder();
                    // The rebuilt request carrying the fixed User-Agent is the only one sent on.
                    builder.header("User-Agent", "Mozilla/5.0");
                    return chain.c(builder.build());
                }
                default: {
                    PermissionCoordinator builder = chain.f.newBuilder();
                    ((PathBuilder) builder.headers).removeAll("Sec-WebSocket-Extensions");
                    qt0 response = chain.c(builder.build());
                    // The response is rebuilt only when the header is present, which avoids a copy
                    // otherwise.
                    if (qt0.c(response, "Sec-WebSocket-Extensions") == null) {
                        return response;
                    }
                    pt0 responseBuilder = response.i();
                    responseBuilder.g.removeAll("Sec-WebSocket-Extensions");
                    return responseBuilder.b();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged, so checked exceptions from the chain escape b without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
