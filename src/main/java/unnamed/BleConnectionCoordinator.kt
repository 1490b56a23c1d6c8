package unnamed

/**
 * The BLE connection coordinator MeshModule provides as a singleton. Its state (the flags, the IO
 * scope and the connection maps) is made and dropped in the provider; nothing reads it from here.
 */
class BleConnectionCoordinator
