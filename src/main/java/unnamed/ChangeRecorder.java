package unnamed;

/** Records a transfer's progress: sent of total parts; complete once sent reaches total. */
public interface ChangeRecorder {
    void recordChange(int sent, int total, String transferId);
}
