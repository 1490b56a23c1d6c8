package unnamed;

/**
 * A channel to join (ChatActionContinuation labels 0 and 1): the channel name and its detail, the
 * password for a protected channel.
 */
public final class ChannelJoinRequest {
    public final String channel;
    public final String detail;

    public ChannelJoinRequest(String channel, String detail) {
        this.channel = channel;
        this.detail = detail;
    }
}
