package unnamed;

/**
 * State of the location notes for the current geohash (NotesViewModel.status): idle, loading,
 * or no geo relay available for the geohash. Also named RelayStatus and SyncStatus by callers.
 */
public enum NoteRelayStatus {
    IDLE,
    LOADING,
    NO_RELAYS,
    READY
}
