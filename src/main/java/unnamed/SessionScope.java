package unnamed;

/**
 * The scope a session lives in; SessionHolder2 keeps it and hands the same one to its
 * ConnectionState2.
 */
public interface SessionScope {
}
