package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class Mr implements Ky {
    @Override
    public final PC0 f(SSLSocket socket) {
        return new Nr();
    }

    /**
     * True only when Jr.c() holds and Conscrypt reports the socket as its own.
     */
    @Override
    public final boolean c(SSLSocket socket) {
        boolean platformState = Lr.e;
        return Jr.c() && Conscrypt.isConscrypt(socket);
    }
}
