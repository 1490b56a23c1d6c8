/*
 * Handles one packet received by the GATT server on a coroutine. The bytes are parsed into a
 * ProtocolPacket; a parsed packet goes to the server listener with a hex sender tag and the
 * sending device, and the server's wake lock is released afterwards. invokeSuspend has no
 * suspension point and always returns Unit, so invoke runs the whole job in one call.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.os.PowerManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ReceiveCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final byte[] packetBytes;
    public final GattServerManager bleServerHost;
    public final BluetoothDevice bluetoothDevice;

    public ReceiveCoroutine(byte[] packetBytes, GattServerManager bleServerHost, BluetoothDevice bluetoothDevice, Continuation continuation) {
        super(2, continuation);
        this.packetBytes = packetBytes;
        this.bleServerHost = bleServerHost;
        this.bluetoothDevice = bluetoothDevice;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        GattServerManager bleServerHost = this.bleServerHost;
        BluetoothDevice bluetoothDevice = this.bluetoothDevice;
        return new ReceiveCoroutine(this.packetBytes, bleServerHost, bluetoothDevice, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ReceiveCoroutine coroutine = (ReceiveCoroutine) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        byte[] packetBytes = this.packetBytes;
        GattServerManager host = this.bleServerHost;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(object);
        try {
            ProtocolPacket packet = ProtocolPacket.fromBinaryData(packetBytes);
            if (packet != null) {
                byte[] senderId = packet.senderID;
                // The tag uses at most the first 8 bytes of senderID: a 20-byte id is cut to 8
                // bytes, and a 4-byte id is used whole.
                String sender = HexUtils.encodeHex(ArrayUtilsKt.copyOfRangeBytes(0, senderId, Math.min(8, senderId.length)));
                Intrinsics.checkNotNullParameter("Server: Parsed packet type " + ContactStore.typeName(packet.type) + " from " + sender, "msg");
                host.serverListener.onPacketReceived(packet, sender, this.bluetoothDevice);
            } else {
                Intrinsics.checkNotNullParameter("Server: Failed to parse packet, size: " + packetBytes.length + " bytes", "msg");
            }
        } catch (Exception e) {
            Intrinsics.checkNotNullParameter("Error processing received packet: " + e.getMessage(), "msg");
        } finally {
            // The wake lock is released once the packet has been handled, whatever the outcome.
            PowerManager.WakeLock lock = GattServerManager.getWakeLock(host);
            if (lock != null && lock.isHeld()) {
                try {
                    PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) host.wakeLock.getValue();
                    if (wakeLock != null) {
                        wakeLock.release();
                    }
                } catch (Exception ignored) {
                }
            }
        }
        return Unit.INSTANCE;
    }
}
