package unnamed;

/**
 * Posted by DelayedPostTask: the next data-path attempt to a peer after the previous one failed.
 */
public final class RetryRunnable implements Runnable {
    public final int attempt;
    public final AwarePeer peer;
    public final WifiAwareConnector connector;

    public RetryRunnable(int attempt, AwarePeer peer, WifiAwareConnector connector) {
        this.attempt = attempt;
        this.peer = peer;
        this.connector = connector;
    }

    @Override
    public final void run() {
        this.connector.connectToPeer(this.peer, this.attempt + 1);
    }
}
