package unnamed;

/** Whether relay traffic goes through Tor. */
public enum ConnectionMode {
    OFF,
    ON
}
