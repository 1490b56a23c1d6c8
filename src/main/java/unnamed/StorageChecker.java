package unnamed;

/** Whether the process still has file-descriptor headroom (checked on a worker thread). */
public interface StorageChecker {
    boolean isStorageOk();
}
