package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BcAlpnHandler implements PC0 {
    public static final Lg companion = new Lg();

    @Override
    public final String b(SSLSocket socket) {
        // The cast requires the socket to be a BCSSLSocket and fails for any other SSLSocket.
        String applicationProtocol = ((BCSSLSocket) socket).getApplicationProtocol();
        // An empty protocol is reported as null, the same as when none was negotiated.
        if (applicationProtocol == null || applicationProtocol.isEmpty()) {
            return null;
        }
        return applicationProtocol;
    }

    @Override
    public final boolean c(SSLSocket socket) {
        // Returns false for every socket, so e never changes the parameters.
        return false;
    }

    @Override
    public final boolean d() {
        return Kg.e;
    }

    @Override
    public final void e(SSLSocket socket, String protocol, List list) {
        hT.s(list, "protocols");
        if (c(socket)) {
            BCSSLSocket bCSSLSocket = (BCSSLSocket) socket;
            BCSSLParameters parameters = bCSSLSocket.getParameters();
            Mm0 platform = Mm0.b;
            // The protocol list passes through RU.i before it is turned into an array.
            parameters.setApplicationProtocols((String[]) RU.i(list).toArray(new String[0]));
            bCSSLSocket.setParameters(parameters);
        }
    }
}
