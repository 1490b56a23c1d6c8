package unnamed;

/**
 * The courier's limits per verification status (MessageRelay.rateStateFor): receipt checks of
 * offered envelopes (requestWindow), ids remembered as not ours (replyWindow) and frames sent
 * (sendWindow).
 */
public final class PeerRateState {
    public final SlidingWindow requestWindow = new SlidingWindow(120, 3600000L);
    public final SlidingWindow replyWindow = new SlidingWindow(400, 3600000L);
    public final SlidingWindow sendWindow = new SlidingWindow(300, 600000L);
}
