package unnamed;

import android.bluetooth.BluetoothServerSocket;
import java.io.IOException;

/** The listening L2CAP server socket of a fast-link setup and the PSM it listens on. */
public final class BleSocket {
    public final BluetoothServerSocket serverSocket;
    public final int psm;

    public BleSocket(BluetoothServerSocket serverSocket) {
        this.serverSocket = serverSocket;
        this.psm = serverSocket.getPsm();
    }

    public void close() throws IOException {
        serverSocket.close();
    }
}
