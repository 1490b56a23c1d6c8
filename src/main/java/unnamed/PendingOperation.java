package unnamed;

/** A GATT operation started and not yet answered; GattServerContinuation keeps it across a suspension. */
public interface PendingOperation {
}
