package unnamed;

/** Life cycle of the Tor (Arti) proxy, as AppInitializer2 and its log listener report it. */
public enum TorState {
    OFF,
    STARTING,
    BOOTSTRAPPING,
    RUNNING,
    STOPPING,
    ERROR
}
