package unnamed;

import android.bluetooth.BluetoothSocket;
import java.io.IOException;

/** A connected (or connecting) L2CAP socket of a fast link. */
public final class ClientSocket {
    public final BluetoothSocket socket;

    public ClientSocket(BluetoothSocket socket) {
        this.socket = socket;
    }

    public void close() throws IOException {
        socket.close();
    }
}
