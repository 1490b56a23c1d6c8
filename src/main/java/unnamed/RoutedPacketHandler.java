/*
 * Adapts one BluetoothTransport to two-argument callbacks, with kind choosing the role. Kind 0
 * decides, from its DropReason, what happens to a routed packet that could not be sent. Any other
 * kind handles a stale connection by logging it and launching a StaleConnectionTask in the
 * transport's scope. Both branches null-check their required arguments first, so a null packet,
 * reason or device address fails before any side effect, and both return Unit.
 */
package unnamed;

import com.torrara.noghteha.model.RoutedPacket;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RoutedPacketHandler implements Function2 {
    public final int kind;
    public final BluetoothTransport service;

    public RoutedPacketHandler(BluetoothTransport bluetoothTransport, int i) {
        this.kind = i;
        this.service = bluetoothTransport;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        BluetoothTransport bluetoothTransport = this.service;
        switch (this.kind) {
            case 0:
                RoutedPacket routedPacket = (RoutedPacket) first;
                DropReason reason = (DropReason) second;
                Checks.checkNotNull(routedPacket, "routed");
                Checks.checkNotNull(reason, "reason");
                // The branches depend on the enum's ordinal, so reordering DropReason changes
                // behaviour. Ordinals 0 to 2 are queued and also passed to dropListener when it is
                // set. Ordinal 3 is only logged and the packet is dropped. Ordinal 4 is queued
                // without notifying the listener. Any other ordinal throws.
                int ordinal = reason.ordinal();
                if (ordinal != 0 && ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                throw new NoWhenBranchMatchedException();
                            }
                            bluetoothTransport.getRetryQueue().enqueue(routedPacket, reason);
                        } else {
                            PacketType.Companion relayUtils = PacketType.Companion;
                            byte typeCode = routedPacket.getPacket().type;
                            relayUtils.getClass();
                            // fromCode maps the packet's type byte to a PacketType. A code it
                            // cannot map leaves typeName as UNKNOWN.
                            PacketType packetType = relayUtils.fromCode(typeCode);
                            String typeName = "UNKNOWN";
                            if (packetType != null && (typeName = packetType.name()) == null) {
                                typeName = "UNKNOWN";
                            }
                            Logger.logJoin("PACKET_DROP: type=", typeName, " - service inactive, not queueing", "msg");
                        }
                    } else {
                        bluetoothTransport.getRetryQueue().enqueue(routedPacket, reason);
                        // peerEventCallback is read again on every call, so setting it to null
                        // stops notifications for later drops.
                        Function1 dropListener = bluetoothTransport.peerEventCallback;
                        if (dropListener != null) {
                            dropListener.invoke(routedPacket);
                        }
                    }
                } else {
                    bluetoothTransport.getRetryQueue().enqueue(routedPacket, reason);
                    Function1 dropListener2 = bluetoothTransport.peerEventCallback;
                    if (dropListener2 != null) {
                        dropListener2.invoke(routedPacket);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Here first is the device address, which must be non-null, and second is the peer
                // id, which may be null.
                String deviceAddress = (String) first;
                String peerId = (String) second;
                Checks.checkNotNull(deviceAddress, "deviceAddress");
                // Only the first 8 characters of the peer id and the last 5 of the device address
                // go into the message. A null peer id shows as unknown.
                String peerPrefix = peerId != null ? AddressFormatter.take(8, peerId) : "unknown";
                Checks.checkNotNull(Logger.join("STALE_CONNECTION: Handling stale connection for ", AddressFormatter.takeLast(5, deviceAddress), " (peer: ", peerPrefix, "...)"), "msg");
                // Handling runs asynchronously in the transport's scope, so invoke returns before
                // StaleConnectionTask finishes. The task receives the transport and the device
                // address.
                Launcher.launch(bluetoothTransport.getScope(), null, null, new StaleConnectionTask(bluetoothTransport, deviceAddress, null), 3);
                return Unit.INSTANCE;
        }
    }
}
