package unnamed;

/** State of the panic wipe published by PanicWiper.stateFlow; it starts at IDLE. */
public enum PanicState {
    IDLE
}
