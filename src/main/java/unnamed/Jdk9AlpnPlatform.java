/*
 * Configures TLS application-protocol negotiation (ALPN) on SSL sockets through the SSLParameters
 * and SSLSocket methods that Java 9 added, and reads back the protocol the handshake chose. A
 * static check run once at class load records in alpnSupported whether this runtime offers those
 * methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Protocol;
import okhttp3.internal.platform.Platform;

public final class Jdk9AlpnPlatform extends Platform {

    public static final boolean alpnSupported;

    public Jdk9AlpnPlatform() {
        super();
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, final String hostname, final List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        // The parameters are changed locally and only take effect when written back with
        // setSSLParameters at the end.
        SSLParameters sslParameters = socket.getSSLParameters();
        ArrayList filtered = new ArrayList();
        for (Object protocol : protocols) {
            // HTTP_1_0 is never offered, so a list of only HTTP_1_0 yields an empty array of
            // protocol names.
            if (((Protocol) protocol) != Protocol.HTTP_1_0) {
                filtered.add(protocol);
            }
        }
        ArrayList names = new ArrayList(CollectionSizer.sizeOrDefault(filtered, 10));
        for (Object protocol : filtered) {
            names.add(((Protocol) protocol).toString());
        }
        sslParameters.setApplicationProtocols((String[]) names.toArray(new String[0]));
        socket.setSSLParameters(sslParameters);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        try {
            String applicationProtocol = socket.getApplicationProtocol();
            // A null result means nothing has been negotiated yet, and an empty string means ALPN
            // was not used; both come back as null.
            if (applicationProtocol == null || applicationProtocol.equals("")) {
                applicationProtocol = null;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException ignored) {
            return null;
        }
    }

    static {
        boolean supported = false;
        Integer version = null;
        String property = System.getProperty("java.specification.version");
        if (property != null) {
            version = StringUtils.toIntOrNull(property);
        }
        // If the property yields an integer, it alone decides: 9 or more is supported, anything
        // lower stays false without the reflective probe.
        if (version != null) {
            if (version.intValue() >= 9) {
                supported = true;
            }
        } else {
            try {
                // Only when the version gives no integer does the result rest on whether
                // getApplicationProtocol exists.
                SSLSocket.class.getMethod("getApplicationProtocol", null);
                supported = true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        alpnSupported = supported;
    }
}
