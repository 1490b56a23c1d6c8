package unnamed;

/** State of the Bluetooth adapter as onboarding sees it. */
public enum BluetoothStatus {
    ENABLED,
    DISABLED,
    /** The device has no Bluetooth adapter; onboarding ends in its error screen. */
    NOT_SUPPORTED
}
