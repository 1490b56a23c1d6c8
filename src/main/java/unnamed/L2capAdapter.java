package unnamed;

import android.bluetooth.BluetoothAdapter;
import androidx.annotation.RequiresApi;
import java.io.IOException;

/**
 * Opens the L2CAP (LE CoC) sockets of the fast link (API 29+). The channels are insecure at the
 * Bluetooth level: no pairing is needed, since every frame is sealed with the link keys.
 */
@RequiresApi(29)
public final class L2capAdapter {
    public final BluetoothAdapter adapter;

    public L2capAdapter(BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    /** A listening server socket on a PSM the system picks. */
    public BleSocket openServer() throws IOException {
        return new BleSocket(adapter.listenUsingInsecureL2capChannel());
    }

    /** An unconnected socket to the peer's PSM; the caller connects it. */
    public ClientSocket createSocket(int psm, String address) throws IOException {
        return new ClientSocket(adapter.getRemoteDevice(address).createInsecureL2capChannel(psm));
    }
}
