/*
 * Acts as an OkHttp interceptor whose behavior is picked by the mode given at construction: mode 0
 * serves through a cache strategy built with no stored response, mode 1 runs OkHttp's connect
 * step, mode 2 watches for certificate pinning errors, mode 3 overrides the User-Agent, and any
 * other mode strips the WebSocket extensions header both ways. In mode 2, each pinning error goes
 * through reportPinningFailure. That method bumps the host's entry in the map shared as
 * RelayHttpClients.cache and records the failure in PinningPreferences. Unless logging is turned
 * off there, it also builds a multi-line alert. Any error thrown inside intercept is rethrown
 * unchanged through sneakyThrow, so a reported pinning error still fails the call.
 */
package unnamed;

import java.io.IOException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLPeerUnverifiedException;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.cache.CacheStrategy;
import okhttp3.internal.connection.ConnectInterceptor;

public final class CertPinningInterceptor implements Interceptor {
    /**
     * Shared instance in mode 1, so it runs only the connect step; each other behavior needs an
     * instance built with its own mode number.
     */
    public static final CertPinningInterceptor INSTANCE = new CertPinningInterceptor(1);
    /**
     * Selects the branch of intercept: 0, 1, 2 and 3 have their own cases, and every other value
     * falls to the header-stripping default.
     */
    public final int mode;

    public CertPinningInterceptor(int mode) {
        this.mode = mode;
    }

    /**
     * Callers pass the exception, the request host and a short reason label, then rethrow the
     * exception themselves. The preference write and both preference reads swallow their own
     * errors, so a failing preference store does not replace the exception being reported.
     */
    public static void reportPinningFailure(Exception exception, String host, String reason) {
        int causeIndex = 1;
        int maxCauses = 3;
        ConcurrentHashMap failureCounts = RelayHttpClients.cache;
        // Updates the host's entry through a compute function on the shared map; the entry is read
        // back below as the failure count, so this must run before the alert is built.
        failureCounts.compute(host, new BlockCountCompute(17, new DropListener(14)));
        try {
            PinningPreferences.recordFailure(host, reason);
        } catch (Exception ignored) {
        }
        // Defaults to true, so an unreadable preference still logs the alert; likewise the mode
        // name falls back to "UNKNOWN".
        boolean logFailures = true;
        try {
            logFailures = ((Boolean) PinningPreferences.logFailuresState.getValue()).booleanValue();
        } catch (Exception ignored) {
        }
        if (logFailures) {
            String modeName = "UNKNOWN";
            try {
                modeName = ((PinningMode) PinningPreferences.pinningModeState.getValue()).name();
            } catch (Exception ignored) {
            }
            String message = exception.getMessage();
            Object failureCount = failureCounts.get(host);
            StringBuilder sb = new StringBuilder();
            // The alert lists the host, the reason, the exception message, the count read back
            // from the shared map and the mode name, followed by fixed text with possible causes
            // and advice.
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
            // Appends one line for each of at most three causes below the exception itself,
            // numbered from 1. For an exception A caused by B, which is caused by C, D and E in
            // turn, lines are written for B, C and D, and E is left out.
            for (Throwable cause = exception.getCause(); cause != null && causeIndex <= maxCauses; cause = cause.getCause()) {
                String causeLine = "  Cause " + causeIndex + ": " + cause.getClass().getSimpleName() + ": " + cause.getMessage();
                hT.s(causeLine, "msg");
                causeIndex++;
                maxCauses = 3;
            }
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            switch (this.mode) {
                case 0: {
                    Response response;
                    System.currentTimeMillis();
                    Request outgoingRequest = chain.request();
                    hT.s(outgoingRequest, "request");
                    // The request and null are read back below through the strategy, as the
                    // request to send and the cached response.
                    CacheStrategy strategy = new CacheStrategy(outgoingRequest, null);
                    CacheControl cacheControl = outgoingRequest.cacheControl();
                    // The cache control is parsed from the headers on first use and stored on the
                    // request, so later reads skip parsing.
                    // When this flag is set, neither a request nor a cached response is offered,
                    // which leads to the local 504 below.
                    if (cacheControl.onlyIfCached()) {
                        strategy = new CacheStrategy(null, null);
                    }
                    Call call = chain.call();
                    Request networkRequest = strategy.getNetworkRequest();
                    Response cacheResponse = strategy.getCacheResponse();
                    // With neither a request to send nor a cached response, the call cannot be
                    // served, so a local 504 is returned without calling chain.proceed. Its header
                    // list is empty and its send time is -1 because nothing was sent.
                    if (networkRequest == null && cacheResponse == null) {
                        ArrayList arrayList = new ArrayList(20);
                        Protocol protocol = Protocol.HTTP_1_1;
                        ResponseBody body = EmptyResponses.emptyBody;
                        long currentTimeMillis = System.currentTimeMillis();
                        String[] namesAndValues = (String[]) arrayList.toArray(new String[0]);
                        response = new Response.Builder().request(outgoingRequest).protocol(protocol).message("Unsatisfiable Request (only-if-cached)").code(504).headers(Headers.of(namesAndValues)).body(body).sentRequestAtMillis(-1L).receivedResponseAtMillis(currentTimeMillis).build();
                        hT.s(call, "call");
                    } else if (networkRequest == null) {
                        hT.p(cacheResponse);
                        Response.Builder builder = cacheResponse.newBuilder();
                        Response strippedCache = TlsPlatformUtil.stripBody(cacheResponse);
                        builder.cacheResponse(strippedCache);
                        response = builder.build();
                        hT.s(call, "call");
                    } else {
                        if (cacheResponse != null) {
                            hT.s(call, "call");
                        }
                        // Only this branch reaches the network; the cached response, if any, is
                        // kept so it can be compared with the reply.
                        Response networkResponse = chain.proceed(networkRequest);
                        if (cacheResponse != null) {
                            if (networkResponse.code() == 304) {
                                Response.Builder builder = cacheResponse.newBuilder();
                                Headers networkHeaders = networkResponse.headers();
                                ArrayList combined = new ArrayList(20);
                                Headers cachedHeaders = cacheResponse.headers();
                                int size = cachedHeaders.size();
                                for (int index = 0; index < size; index++) {
                                    String name = cachedHeaders.name(index);
                                    String value = cachedHeaders.value(index);
                                    // A cached header is kept unless it is a Warning value matched
                                    // by StringsKt.startsWith against "1". An end-to-end header other than the
                                    // three content headers is also dropped when the network
                                    // response has it, so the network value wins.
                                    if ((!"Warning".equalsIgnoreCase(name) || !StringsKt.startsWith(value, "1", false))
                                            && ("Content-Length".equalsIgnoreCase(name)
                                            || "Content-Encoding".equalsIgnoreCase(name)
                                            || "Content-Type".equalsIgnoreCase(name)
                                            || !TlsPlatformUtil.isEndToEndHeader(name)
                                            || networkHeaders.get(name) == null)) {
                                        hT.s(name, "name");
                                        hT.s(value, "value");
                                        combined.add(name);
                                        combined.add(AddressFormatter.trim(value).toString());
                                    }
                                }
                                // Adds the network's end-to-end headers after the cached ones,
                                // again skipping the three content headers, so those always come
                                // from the cache. Example, with ETag counted as end-to-end: cached
                                // ETag a and Content-Type text/html, plus network ETag b and
                                // Content-Type text/plain, give ETag b and Content-Type text/html.
                                int networkSize = networkHeaders.size();
                                for (int index = 0; index < networkSize; index++) {
                                    String name = networkHeaders.name(index);
                                    if (!"Content-Length".equalsIgnoreCase(name) && !"Content-Encoding".equalsIgnoreCase(name) && !"Content-Type".equalsIgnoreCase(name) && TlsPlatformUtil.isEndToEndHeader(name)) {
                                        String value = networkHeaders.value(index);
                                        hT.s(name, "name");
                                        hT.s(value, "value");
                                        combined.add(name);
                                        combined.add(AddressFormatter.trim(value).toString());
                                    }
                                }
                                String[] namesAndValues = (String[]) combined.toArray(new String[0]);
                                builder.headers(Headers.of(namesAndValues));
                                builder.sentRequestAtMillis(networkResponse.sentRequestAtMillis());
                                builder.receivedResponseAtMillis(networkResponse.receivedResponseAtMillis());
                                Response strippedCache = TlsPlatformUtil.stripBody(cacheResponse);
                                builder.cacheResponse(strippedCache);
                                Response strippedNetwork = TlsPlatformUtil.stripBody(networkResponse);
                                builder.networkResponse(strippedNetwork);
                                builder.build();
                                ResponseBody networkBody = networkResponse.body();
                                hT.p(networkBody);
                                networkBody.close();
                                hT.p(null);
                                throw null;
                            }
                            // A reply other than 304 replaces the cached response, so the cached
                            // body is closed here before the network response is returned.
                            ResponseBody cacheBody = cacheResponse.body();
                            if (cacheBody != null) {
                                EmptyResponses.closeQuietly(cacheBody);
                            }
                        }
                        // The returned response carries the cached response (possibly null) and
                        // the network response, each passed through TlsPlatformUtil.stripBody, as
                        // its cacheResponse and networkResponse.
                        Response.Builder builder = networkResponse.newBuilder();
                        Response strippedCache = TlsPlatformUtil.stripBody(cacheResponse);
                        builder.cacheResponse(strippedCache);
                        Response strippedNetwork = TlsPlatformUtil.stripBody(networkResponse);
                        builder.networkResponse(strippedNetwork);
                        response = builder.build();
                    }
                    return response;
                }
                case 1: {
                    // Opens the exchange on a connection found for the call and proceeds on it.
                    // The call's exchange state is private to OkHttp, so its own connect step
                    // checks and sets it.
                    return ConnectInterceptor.INSTANCE.intercept(chain);
                }
                case 2: {
                    // The host is read before proceeding, so each catch can name it in the report.
                    String host = chain.request().url().host();
                    try {
                        // lets the checked exceptions below be caught
                        if (false) {
                            throw (SSLPeerUnverifiedException) null;
                        }
                        if (false) {
                            throw (CertificateException) null;
                        }
                        // SSLPeerUnverifiedException is an IOException, so its catch must come
                        // before the IOException one. CertificateException is not an IOException
                        // and gets its own branch. Each branch reports and then rethrows the same
                        // exception.
                        return chain.proceed(chain.request());
                    } catch (SSLPeerUnverifiedException e) {
                        reportPinningFailure(e, host, "SSL peer unverified");
                        throw e;
                    } catch (CertificateException e) {
                        reportPinningFailure(e, host, "Certificate exception");
                        throw e;
                    } catch (IOException e) {
                        // A general IOException is reported only if its message contains the
                        // pinning failure text (AddressFormatter.contains gets true as its third
                        // argument) or if its direct cause is an SSLPeerUnverifiedException. Any
                        // other I/O error is rethrown without a report. A null message skips
                        // straight to the cause test.
                        String message = e.getMessage();
                        if ((message == null || !AddressFormatter.contains(message, "Certificate pinning failure", true)) && !(e.getCause() instanceof SSLPeerUnverifiedException)) {
                            throw e;
                        }
                        reportPinningFailure(e, host, "Certificate pinning failure");
                        throw e;
                    }
                }
                case 3: {
                    Request.Builder builder = chain.request().newBuilder();
                    // Request.Builder.header replaces any User-Agent already set, so the request
                    // goes out with this single value.
                    builder.header("User-Agent", "Mozilla/5.0");
                    return chain.proceed(builder.build());
                }
                default: {
                    Request.Builder builder = chain.request().newBuilder();
                    // The extensions header is removed from the request, so no extension is
                    // offered, and it is also removed from the reply if one comes back.
                    builder.removeHeader("Sec-WebSocket-Extensions");
                    Response response = chain.proceed(builder.build());
                    // A reply without the header is returned as is, which skips a rebuild.
                    if (response.header("Sec-WebSocket-Extensions") == null) {
                        return response;
                    }
                    Response.Builder responseBuilder = response.newBuilder();
                    responseBuilder.removeHeader("Sec-WebSocket-Extensions");
                    return responseBuilder.build();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged, so checked exceptions from the chain escape intercept without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
