/*
 * Keeps the locals of GattServerHandler.routePacket in fields, so that routing a packet to
 * Bluetooth devices can suspend and later continue where it stopped.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

import com.torrara.noghteha.model.RoutedPacket;

import java.io.Serializable;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PacketRouteContinuation extends ContinuationImpl {
	public RoutedPacket packet;
	public Object destination;
	public Object ttl;
	public Object payload;
	public Serializable message;
	public String senderId;
	public String recipientId;
	public String packetId;
	public Object target;
	public Serializable extra;
	public Object connection;
	public Object gatt;
	public Object characteristic;
	public Object data;
	public String deviceAddress;
	public int label;
	public Iterator deviceIterator;
	public BluetoothDevice device;
	public int count;
	public int attempt;
	public int index;
	public Object result;
	public final GattServerHandler owner;

	public PacketRouteContinuation(GattServerHandler gattServerHandler, ContinuationImpl continuation) {
		super(continuation);
		this.owner = gattServerHandler;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// The resumed value is stored before re-entry, because routePacket is called with null
		// arguments and gets its state only from the owner and this object.
		this.result = obj;
		// OR-ing with Integer.MIN_VALUE sets only the sign bit and keeps the low 31 bits. For
		// example, a label of 2 becomes -2147483646, and masking the sign bit off yields 2 again.
		this.label |= Integer.MIN_VALUE;
		return GattServerHandler.routePacket(this.owner, null, null, null, this);
	}
}
