// Stand-in for Arti's (Tor's) SOCKS proxy from info.guardianproject.arti, which is not served.
// It is NOT Tor: start() opens a small SOCKS5 proxy (no auth, CONNECT only) on loopback that
// connects directly, and reports the log lines Arti prints while starting, bootstrapping (on its own
// thread, as Arti does, through Arti's task classes unnamed.ArtiTask/ExecutorDispatcher) and stopping.
// Only the members the app calls are here.
package info.guardianproject.arti;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import unnamed.ArtiTask;
import unnamed.ExecutorDispatcher;

public final class ArtiProxy {
    private final int socksPort;
    private final ArtiLogListener logListener;
    private volatile ServerSocket server;
    /** The thread in the SOCKS accept loop; the port is free once it has left the loop. */
    private volatile Thread acceptThread;
    /** The proxy started last; Arti's tasks (ArtiTask) work on it. */
    private static volatile ArtiProxy current;

    private ArtiProxy(Builder builder) {
        this.socksPort = builder.socksPort;
        this.logListener = builder.logListener;
    }

    public static final class Builder {
        private int socksPort = 9150;
        private ArtiLogListener logListener;

        public Builder(Application application) {
        }

        public Builder setSocksPort(int port) {
            this.socksPort = port;
            return this;
        }

        public Builder setLogListener(ArtiLogListener listener) {
            this.logListener = listener;
            return this;
        }

        public ArtiProxy build() {
            return new ArtiProxy(this);
        }
    }

    public synchronized void start() {
        if (server != null) return;
        log("AMEx: state changed to Starting");
        try {
            server = new ServerSocket(socksPort, 50, InetAddress.getLoopbackAddress());
            current = this;
            // Arti's own thread hops (its task classes, which the app's build carries): the accept loop on
            // the proxy's thread of its own, the bootstrap on Arti's runtime thread.
            new ExecutorDispatcher(2).execute(new ArtiTask(1));
            new ExecutorDispatcher(1).execute(new ArtiTask(0));
        } catch (IOException e) {
            log("AMEx: state changed to Stopped: " + e.getMessage());
        }
    }

    /** Runs task on a thread of the proxy's own (ExecutorDispatcher variant 2). */
    public static void dispatch(Runnable task) {
        Thread t = new Thread(task, "arti-stand-in-socks");
        t.setDaemon(true);
        t.start();
    }

    /** The SOCKS accept loop of the proxy started last (ArtiTask 1), while its socket stays open. */
    public static void d() {
        ArtiProxy proxy = current;
        ServerSocket socket = proxy == null ? null : proxy.server;
        if (socket != null) proxy.acceptLoop(socket);
    }

    /** Bootstrap lines of the proxy started last (Arti.b): the SOCKS port first, then a usable guard. */
    static void bootstrap() {
        ArtiProxy proxy = current;
        ServerSocket socket = proxy == null ? null : proxy.server;
        if (socket == null) return;
        proxy.log("Sufficiently bootstrapped; system SOCKS now functional");
        if (proxy.server != socket) return;
        proxy.log("We have found that guard [scrubbed] is usable.");
    }

    public synchronized void stop() {
        ServerSocket socket = server;
        server = null;
        if (socket != null) {
            log("AMEx: state changed to Stopping");
            try {
                socket.close();
                // A socket closed while a thread waits in accept() is released when that thread returns.
                Thread accepting = acceptThread;
                if (accepting != null) accepting.join(1000);
            } catch (IOException ignored) {
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            log("AMEx: state changed to Stopped");
        }
    }

    /** Arti's default log sink of the proxy (no listener set): the line goes to the Android log. */
    public static void c(String line) {
        android.util.Log.i("ArtiProxy", line);
    }

    private void log(String line) {
        if (logListener != null) logListener.log(line);
    }

    private void acceptLoop(ServerSocket socket) {
        acceptThread = Thread.currentThread();
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                Thread t = new Thread(() -> serve(client), "arti-stand-in-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // SOCKS5 (RFC 1928): greeting, no-auth, CONNECT to IPv4, domain or IPv6, then relay bytes.
    private static void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            if (in.read() != 5) return;
            int methods = in.read();
            for (int i = 0; i < methods; i++) in.read();
            out.write(new byte[]{5, 0});
            byte[] head = readFully(in, 4);
            if (head[0] != 5 || head[1] != 1) {
                out.write(new byte[]{5, 7, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            String host;
            switch (head[3]) {
                case 1:
                    host = InetAddress.getByAddress(readFully(in, 4)).getHostAddress();
                    break;
                case 3:
                    host = new String(readFully(in, in.read()), "US-ASCII");
                    break;
                case 4:
                    host = InetAddress.getByAddress(readFully(in, 16)).getHostAddress();
                    break;
                default:
                    out.write(new byte[]{5, 8, 0, 1, 0, 0, 0, 0, 0, 0});
                    return;
            }
            byte[] portBytes = readFully(in, 2);
            int port = ((portBytes[0] & 255) << 8) | (portBytes[1] & 255);
            Socket remote = new Socket();
            try {
                remote.connect(new InetSocketAddress(host, port), 30000);
            } catch (IOException e) {
                out.write(new byte[]{5, 5, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            try (Socket r = remote) {
                out.write(new byte[]{5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
                out.flush();
                Thread up = new Thread(() -> pipe(in, r), "arti-stand-in-pipe");
                up.setDaemon(true);
                up.start();
                pipe(r.getInputStream(), out);
            }
        } catch (IOException ignored) {
        }
    }

    private static void pipe(InputStream from, Object to) {
        byte[] buf = new byte[8192];
        try {
            OutputStream out = to instanceof Socket ? ((Socket) to).getOutputStream() : (OutputStream) to;
            int n;
            while ((n = from.read(buf)) != -1) {
                out.write(buf, 0, n);
                out.flush();
            }
            if (to instanceof Socket) ((Socket) to).shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        if (n < 0) throw new IOException("closed");
        byte[] b = new byte[n];
        int off = 0;
        while (off < n) {
            int r = in.read(b, off, n - off);
            if (r < 0) throw new IOException("closed");
            off += r;
        }
        return b;
    }
}
