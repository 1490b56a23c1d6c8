package unnamed;

/**
 * Source of a session's alive time (milliseconds), handed to ConnectionState2.
 */
public interface TimeSource {
}
