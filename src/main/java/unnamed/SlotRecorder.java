package unnamed;

/** Records that a transfer of total parts has started (none sent yet). */
public interface SlotRecorder {
    void recordSlot(int total, String transferId);
}
