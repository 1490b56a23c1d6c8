/*
 * OkHttp socket-adapter factory that recognizes Conscrypt sockets and supplies a
 * ConscryptSocketAdapter for them.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import org.conscrypt.Conscrypt;

public final class Mr implements DeferredSocketAdapter.Factory {
    @Override
    public final SocketAdapter create(SSLSocket socket) {
        // The socket is not read, and every call returns a new adapter whatever socket is passed.
        return new ConscryptSocketAdapter();
    }

    /**
     * True only when Conscrypt is supported here and Conscrypt reports the socket as its own.
     */
    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        boolean platformState = ConscryptPlatform.Companion.isSupported();
        return platformState && Conscrypt.isConscrypt(socket);
    }
}
