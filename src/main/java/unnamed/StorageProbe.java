package unnamed;

import java.io.File;

/**
 * Shared state of the file-descriptor check in RelayUtils.isStorageOk: the process's open
 * descriptors are listed from dir at most every 30 calls or 30 s, and cached says whether fewer
 * than 800 were open. The counter starts at 30 so the first call checks.
 */
public final class StorageProbe {
    public static final Object lock = new Object();
    public static final File dir = new File("/proc/self/fd");
    public static int counter = 30;
    public static long lastCheck;
    public static boolean cached = true;

    private StorageProbe() {
    }
}
