package unnamed;

/** Told the peer's acked byte count whenever it moves during a fast-link send. */
public interface ProgressCallback {
    void invoke(int progress);
}
