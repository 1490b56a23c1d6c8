package unnamed;

/** Records a transfer's progress together with a status text. */
public interface MetricRecorder {
    void recordEvent(int sent, int total, String transferId, String message);
}
