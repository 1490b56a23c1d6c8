package unnamed;

import java.net.InetSocketAddress;
import java.net.Socket;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TorConnectivityCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public TorConnectivityCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((TorConnectivityCheck) create(o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Returns a fresh instance on each call; the receiver argument obj is not kept.
        return new TorConnectivityCheck(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        InetSocketAddress inetSocketAddress;
        CoroutineSingletons append2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppInitializer2 appInitializer2 = AppInitializer2.INSTANCE;
        inetSocketAddress = AppInitializer2.torProxyAddress;
        // Only the port of the configured address is used; the host is always 127.0.0.1.
        int port = inetSocketAddress != null ? inetSocketAddress.getPort() : 9060;
        boolean z = false;
        try {
            String str = "Testing Tor connectivity via local SOCKS proxy on port " + port;
            Intrinsics.checkNotNullParameter(str, "msg");
            Socket socket = new Socket();
            boolean zIsConnected;
            try {
                // connect returns normally only once the connection is made, and throws on refusal
                // or when the 5000 ms timeout passes.
                socket.connect(new InetSocketAddress("127.0.0.1", port), 5000);
                zIsConnected = socket.isConnected();
                if (zIsConnected) {
                    String str2 = "Tor SOCKS proxy is accepting connections on port " + port;
                    Intrinsics.checkNotNullParameter(str2, "msg");
                }
            } catch (Throwable th) {
                // Close the socket, keeping the original failure
                Closeables.closeFinally(socket, th);
                throw th;
            }
            Closeables.closeFinally(socket, null);
            z = zIsConnected;
        } catch (Exception e) {
            String str3 = "Tor SOCKS proxy not reachable on port " + port + ": " + e.getMessage();
            Intrinsics.checkNotNullParameter(str3, "msg");
            z = false;
        }
        return Boolean.valueOf(z);
    }

    /** Runs the check on the calling thread (it never suspends); BridgeManager calls it on the IO dispatcher. */
    public static boolean check() {
        return (Boolean) new TorConnectivityCheck(2, null).invokeSuspend(Unit.INSTANCE);
    }
}
