package unnamed;

/**
 * Outcome of ChannelManager.joinChannel / unlockChannel.
 */
public enum JoinResult {
    JOINED,
    PASSWORD_REQUIRED,
    WRONG_PASSWORD,
    OUT_OF_MEMORY
}
