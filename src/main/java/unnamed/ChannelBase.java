package unnamed;

/** Base of the chat-channel keys (ChannelName names one channel); it adds no members. */
public abstract class ChannelBase {}
