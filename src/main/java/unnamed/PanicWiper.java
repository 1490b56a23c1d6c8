/*
 * Runs an emergency wipe of the app's data and then ends its own process. panic() drives the whole
 * sequence. It sets a wipe-in-progress flag in device-protected preferences and publishes an
 * in-progress state. It then deletes Android Keystore keys, the database, in-memory managers,
 * secure identity state, notifications, geohash and Nostr state, files, caches and preferences,
 * recording each outcome in one WipeReport. The static helpers overwrite regular files with random
 * bytes before deleting them, and fall back to plain deletion once a deadline passes. Finally
 * panic clears the flag, publishes Completed through the shared static state flow and kills the
 * process.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.torrara.noghteha.db.NoghtehaDatabase;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

/**
 * Every collaborator except context may be null, and each wipe step checks its collaborator and
 * skips it (usually counting it as cleared) when absent.
 */
public final class PanicWiper {

    public final Context context;
    public final ChatStateStore chatState;
    public final MessageRepository messageRepository;
    public final ChannelManager channelManager;
    public final ChatController chatController;
    public final DataManager dataManager;
    public final NotificationController notifications;
    public final MeshService meshService;
    public final SecureStateStore secureState;
    public final GeohashViewModel geohashModel;
    public final DelayOwner favorites;
    /**
     * True exactly when a ChatStateStore was supplied. It gates the relay disconnect, the geohash
     * bookmark clearing and clearNostrState inside panic.
     */
    public final boolean hasIdentity;

    public PanicWiper(Context context, ChatStateStore chatState, MessageRepository messageRepository, ChannelManager channelManager, ChatController chatController, DataManager dataManager, NotificationController notifications, MeshService meshService, SecureStateStore secureState, GeohashViewModel geohashModel, DelayOwner favorites) {
        // Only context is required; the remaining collaborators are stored as given, null
        // included.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.chatState = chatState;
        this.messageRepository = messageRepository;
        this.channelManager = channelManager;
        this.chatController = chatController;
        this.dataManager = dataManager;
        this.notifications = notifications;
        this.meshService = meshService;
        this.secureState = secureState;
        this.geohashModel = geohashModel;
        this.favorites = favorites;
        this.hasIdentity = chatState != null;
    }

    /**
     * Static state is shared by every instance, so two wipers report through the same flow.
     */
    public static final CoroutineScope scope;
    public static final AtomicBoolean inProgress;
    /**
     * Starts at PanicState.IDLE; begin replaces it with an in-progress state and finish with
     * Completed carrying the report.
     */
    public static final MutableStateFlow stateFlow;
    /**
     * Read-only view of stateFlow for observers, so only this class can change the panic state.
     */
    public static final StateFlow stateHolder;

    static {
        CompletableJob job = JobFactory.create();
        CoroutineDispatcher dispatcher = wA.b;
        // The scope's context combines a fresh job with the default IO scheduler, so work launched
        // in it runs on IO threads.
        scope = CommonUtils.wrapIfMissing(MathUtils.combine(job, DefaultIoScheduler.INSTANCE));
        inProgress = new AtomicBoolean(false);
        stateFlow = AppUtils.wrapValue(PanicState.IDLE);
        stateHolder = FlowKt.asStateFlow(stateFlow);
    }

    /**
     * Removes every task of the app through ActivityManager, then kills the current process. A
     * failure on one task is caught on its own so the remaining tasks are still finished, and an
     * outer failure still falls through to the kill.
     */
    public static final void killApp(PanicWiper wiper) {
        try {
            Object systemService = wiper.context.getSystemService("activity");
            // getSystemService may return null or an unexpected type; both leave manager null and
            // skip task removal entirely.
            ActivityManager manager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
            if (manager != null) {
                List<ActivityManager.AppTask> appTasks = manager.getAppTasks();
                if (appTasks != null) {
                    for (ActivityManager.AppTask task : appTasks) {
                        try {
                            task.finishAndRemoveTask();
                        } catch (Exception e) {
                            String message = "Failed to finish app task: " + e.getClass().getSimpleName();
                            Intrinsics.checkNotNullParameter(message, "message");
                        }
                    }
                }
            }
        } catch (Exception e2) {
            String message2 = "Failed to clear app tasks: " + e2.getClass().getSimpleName();
            Intrinsics.checkNotNullParameter(message2, "message");
        }
        // Sits outside both try blocks, so the process is killed even when clearing the tasks
        // threw.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns how many files and directories were actually deleted. With deleteRoot false the top
     * directory is emptied but kept; children are always passed true. Example: a cache dir holding
     * a.txt and sub/b.txt with deleteRoot false deletes b.txt, sub and a.txt for a count of 3, and
     * the cache dir stays.
     */
    public static int deleteRecursive(File file, boolean deleteRoot) {
        if (file.isDirectory()) {
            int count = 0;
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error; the loop is then skipped and only the root
            // deletion is attempted.
            if (files != null) {
                for (File f : files) {
                    Intrinsics.checkNotNull(f);
                    count += deleteRecursive(f, true);
                }
            }
            // A directory is removed only after its children; if any child survived, delete fails
            // and the directory is not counted.
            if (deleteRoot && file.delete()) {
                count++;
            }
            return count;
        }
        // Reached for regular files and for paths that do not exist, since isDirectory is false
        // for both; only a successful delete counts 1.
        return file.delete() ? 1 : 0;
    }

    /**
     * Like deleteRecursive, but it always tries to remove the given root and overwrites each
     * regular file through secureDelete. deadlineMs is an absolute elapsedRealtime value passed
     * unchanged down the recursion, so the time budget covers the whole tree rather than each
     * file.
     */
    public static int secureWipeDirectory(File file, long deadlineMs) {
        if (file.isDirectory()) {
            int count = 0;
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    Intrinsics.checkNotNull(f);
                    count += secureWipeDirectory(f, deadlineMs);
                }
            }
            if (file.delete()) {
                count++;
            }
            return count;
        }

        // Past the deadline files are only deleted, not overwritten
        if (SystemClock.elapsedRealtime() >= deadlineMs) {
            return file.delete() ? 1 : 0;
        }

        // secureDelete reports true for a path that no longer exists, so a file that vanished
        // between listing and wiping still counts as 1.
        return !secureDelete(file) ? 0 : 1;
    }

    /**
     * Returns true at once for a missing path and uses plain delete for anything that is not a
     * regular file. A regular file is overwritten over its full length three times, synced to
     * storage and deleted. Any exception, including failing to open the file, falls back to a
     * plain delete whose result becomes the return value.
     */
    public static boolean secureDelete(File file) {
        if (!file.exists()) {
            return true;
        }
        if (!file.isFile()) {
            return file.delete();
        }
        try {
            long fileSize = file.length();
            // An empty file has nothing to overwrite and goes straight to deletion.
            if (fileSize > 0) {
                RandomAccessFile raf = new RandomAccessFile(file, "rw");
                try {
                    // The buffer is at most 8192 bytes and is written repeatedly. Example: a
                    // 20000-byte file gets a buffer of 8192 and each pass writes 8192, 8192 and
                    // 3616 bytes.
                    int bufferSize = Math.min((int) fileSize, 8192);
                    byte[] buffer = new byte[bufferSize];
                    SecureRandom secureRandom = new SecureRandom();
                    long position = 0;

                    // Three overwrite passes: random, filled buffer, random again
                    secureRandom.nextBytes(buffer);
                    raf.seek(0L);
                    long remaining = fileSize;
                    while (position < fileSize) {
                        // Shortens the last chunk to what remains so no pass writes past the
                        // original length.
                        int toWrite = (int) Math.min(bufferSize, remaining);
                        raf.write(buffer, 0, toWrite);
                        position += (long) toWrite;
                        remaining -= (long) toWrite;
                    }

                    raf.seek(0L);
                    // The second pass reuses the same buffer after ByteArrays.fill changes its
                    // contents.
                    ByteArrays.fill(buffer);
                    remaining = fileSize;
                    position = 0;
                    while (position < fileSize) {
                        int toWrite = (int) Math.min(bufferSize, remaining);
                        raf.write(buffer, 0, toWrite);
                        position += (long) toWrite;
                        remaining -= (long) toWrite;
                    }

                    raf.seek(0L);
                    // Fresh random bytes are drawn so the third pass does not repeat the first
                    // pass's data.
                    secureRandom.nextBytes(buffer);
                    position = 0;
                    remaining = fileSize;
                    while (position < fileSize) {
                        int toWrite = (int) Math.min(bufferSize, remaining);
                        raf.write(buffer, 0, toWrite);
                        position += (long) toWrite;
                        remaining -= (long) toWrite;
                    }

                    // Forces the written bytes down to the storage device before the file is
                    // deleted, so the overwrite is not left only in buffers.
                    raf.getFD().sync();
                } catch (Throwable e) {
                    // Closes the file with the failure attached and rethrows; the outer catch then
                    // deletes the file plainly.
                    Closeables.closeFinally(raf, e);
                    throw e;
                }
                Closeables.closeFinally(raf, null);
            }

            // The file is deleted only after the overwrite passes and the close, and the delete
            // result is returned.
            boolean deleted = file.delete();
            if (deleted) {
                String message = "Securely deleted: " + file.getName();
                Intrinsics.checkNotNullParameter(message, "message");
            } else {
                String message2 = "Failed to delete after overwrite: " + file.getName();
                Intrinsics.checkNotNullParameter(message2, "message");
            }
            return deleted;
        } catch (Exception e) {
            Logger.logParts("Secure delete failed for ", file.getName(), ": ", e.getMessage(), "message");
            return file.delete();
        }
    }


    /**
     * Keeps the wipe-in-progress marker in the device-protected preferences file
     * noghteha_wipe_state. Errors are logged and swallowed, so this never throws into panic.
     */
    public final void setWipeInProgress(boolean value) {
        String wipeStateFile = "noghteha_wipe_state";
        try {
            String key = "wipe_in_progress";
            SharedPreferences prefs = MediaUtils.openDeviceProtectedPrefs(this.context, wipeStateFile);
            if (value) {
                // commit writes synchronously, so the flag is on disk before panic touches any
                // data and survives a process death at any later step.
                prefs.edit().putBoolean(key, true).commit();
            } else {
                // Clearing first empties the in-memory preferences copy; the file itself is
                // deleted next so no empty preferences file remains.
                prefs.edit().clear().commit();
                try {
                    // The flag lives in device-protected storage (openDeviceProtectedPrefs above).
                    File prefsDir = new File(this.context.createDeviceProtectedStorageContext().getDataDir(), "shared_prefs");
                    // The path follows the standard SharedPreferences layout of name plus .xml
                    // under shared_prefs in the device-protected data directory.
                    File wipeStatePrefsFile = new File(prefsDir, wipeStateFile + ".xml");
                    if (wipeStatePrefsFile.exists()) {
                        wipeStatePrefsFile.delete();
                    }
                } catch (Exception e) {
                    String message = "Failed to delete wipe state file: " + e.getMessage();
                    Intrinsics.checkNotNullParameter(message, "message");
                }
            }
        } catch (Exception e2) {
            Logger.logPair("Failed to set wipe-in-progress flag: ", e2.getMessage(), "message");
        }
    }

    /**
     * Secure-wipes each directory named in StorageKeys.directoryNames under filesDir. Returns
     * false when any directory still has entries afterwards, threw while wiping, or the whole loop
     * failed; failed names are recorded under mediaDirectories.
     */
    public final boolean clearMediaFiles(WipeReport result) {
        boolean success = true;
        Map<String, String> errors = result.errors;
        List<String> failedDirs = new ArrayList();
        List<String> directoryNames = StorageKeys.directoryNames;
        long startTs = SystemClock.elapsedRealtime();
        // One 30000 ms budget covers all directories; once it passes, the remaining files are only
        // deleted, not overwritten.
        long deadlineMs = startTs + 30000;
        try {
            int totalFilesDeleted = 0;
            for (String dirName : directoryNames) {
                File dir = new File(this.context.getFilesDir(), dirName);
                // A directory that does not exist is skipped and does not affect success.
                if (dir.exists() && dir.isDirectory()) {
                    try {
                        // secureWipeDirectory also tries to delete the directory itself, so
                        // normally dir no longer exists afterwards.
                        int deleted = secureWipeDirectory(dir, deadlineMs);
                        totalFilesDeleted += deleted;
                        String str = "message";
                        String message = "Securely cleared media directory: " + dirName + " (" + deleted + " files)";
                        Intrinsics.checkNotNullParameter(message, str);
                        // A directory that survived but is empty still counts as success; only
                        // leftover entries mark it failed.
                        if (dir.exists()) {
                            File[] remainingFiles = dir.listFiles();
                            if (remainingFiles == null || remainingFiles.length == 0) {
                                // Directory is empty, success
                            } else {
                                String str2 = "message";
                                String message2 = "SECURITY WARNING: Directory " + dirName + " still contains files after wipe";
                                Intrinsics.checkNotNullParameter(message2, str2);
                                failedDirs.add(dirName);
                                success = false;
                            }
                        }
                    } catch (Exception e) {
                        success = false;
                        String str3 = "message";
                        String message3 = "Failed to clear directory " + dirName + ": " + e.getMessage();
                        Intrinsics.checkNotNullParameter(message3, str3);
                        failedDirs.add(dirName);
                    }
                }
            }
            // The errors map is checked for null before use throughout this method.
            if (!failedDirs.isEmpty() && errors != null) {
                errors.put("mediaDirectories", "Failed directories: " + ListOps.join(failedDirs, null, null, null, null, 63));
            }
            String message3 = "message";
            String message4 = "Securely cleared all media files (total: " + totalFilesDeleted + ", success: " + success + ")";
            Intrinsics.checkNotNullParameter(message4, message3);
            return success;
        } catch (Exception e2) {
            Logger.logPair("Error clearing media files: ", e2.getMessage(), "message");
            if (errors != null) {
                String message6 = e2.getMessage();
                errors.put("mediaFiles", message6 != null ? message6 : "Unknown error");
            }
            return false;
        }
    }

    /**
     * Works in three phases. First, each known preferences name is cleared through the API and its
     * XML file deleted. Then shared_prefs is scanned for files whose names start with a key prefix
     * or contain a keyset suffix, and those are deleted. Finally a fresh scan reports any matching
     * file still present. Returns true only when that scan finds none and the failure counter
     * stayed at zero.
     */
    public final boolean clearSharedPreferences(WipeReport result) {
        List<String> prefsFiles;
        Map<String, String> errors = result.errors;
        List<String> leftoverFiles = new ArrayList();
        prefsFiles = StorageKeys.prefFileNames;
        Intrinsics.checkNotNullParameter("Clearing ALL SharedPreferences files (" + prefsFiles.size() + " files)", "message");
        int cleared = 0;
        int deleted = 0;
        int failed = 0;
        for (String prefsFile : prefsFiles) {
            try {
                // Mode 0 is MODE_PRIVATE.
                SharedPreferences sharedPrefs = this.context.getSharedPreferences(prefsFile, 0);
                // Clearing through the API also empties the in-memory copy this process holds for
                // the name, so later reads in the process do not return old values after the file
                // is gone.
                boolean success = sharedPrefs.edit().clear().commit();
                if (success) {
                    cleared++;
                    Intrinsics.checkNotNullParameter("Cleared SharedPreferences: " + prefsFile, "message");
                } else {
                    Intrinsics.checkNotNullParameter("SharedPreferences.clear() returned false: " + prefsFile, "message");
                }
            } catch (Exception e) {
                failed++;
                String str = "message";
                String message2 = "Failed to clear SharedPreferences via API: " + prefsFile + " - " + e.getMessage();
                Intrinsics.checkNotNullParameter(message2, str);
            }

            try {
                File prefsDir = new File(this.context.getApplicationInfo().dataDir, "shared_prefs");
                File prefsFileObj = new File(prefsDir, prefsFile + ".xml");
                // A file that is already absent is neither counted as deleted nor as failed.
                if (prefsFileObj.exists()) {
                    if (prefsFileObj.delete()) {
                        deleted++;
                        Intrinsics.checkNotNullParameter("Deleted SharedPreferences file: " + prefsFile + ".xml", "message");
                    } else {
                        String str2 = "message";
                        String message3 = "Failed to delete SharedPreferences file: " + prefsFile + ".xml";
                        Intrinsics.checkNotNullParameter(message3, str2);
                        leftoverFiles.add(prefsFile);
                        // An XML file that cannot be deleted counts as a failure, which alone
                        // makes the method return false.
                        failed++;
                    }
                }
            } catch (Exception e3) {
                String str3 = "message";
                String message4 = "Error deleting SharedPreferences file: " + prefsFile + " - " + e3.getMessage();
                Intrinsics.checkNotNullParameter(message4, str3);
                failed++;
            }
        }

        try {
            File prefsDir = new File(this.context.getApplicationInfo().dataDir, "shared_prefs");
            if (prefsDir.exists() && prefsDir.isDirectory()) {
                File[] allPrefsFiles = prefsDir.listFiles();
                if (allPrefsFiles != null) {
                    for (File file : allPrefsFiles) {
                        boolean hasKeyPrefix;
                        List<String> list2 = StorageKeys.keyPrefixes;
                        // With no prefixes configured, no file can match by prefix.
                        if (list2.isEmpty()) {
                            hasKeyPrefix = false;
                        } else {
                            hasKeyPrefix = false;
                            for (String prefix : list2) {
                                String fileName = file.getName();
                                Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                                if (StringUtils.startsWith(fileName, prefix, false)) {
                                    hasKeyPrefix = true;
                                    break;
                                }
                            }
                        }
                        boolean hasKeysetSuffix;
                        List<String> list4 = StorageKeys.keysetSuffixes;
                        if (list4.isEmpty()) {
                            hasKeysetSuffix = false;
                        } else {
                            hasKeysetSuffix = false;
                            for (String suffix : list4) {
                                String fileName2 = file.getName();
                                Intrinsics.checkNotNullExpressionValue(fileName2, "getName(...)");
                                // Keyset suffixes are tested with contains, so the suffix may
                                // appear anywhere in the name.
                                if (StringUtil.contains(fileName2, suffix, false)) {
                                    hasKeysetSuffix = true;
                                    break;
                                }
                            }
                        }

                        // Files that match neither list are left untouched by this scan.
                        if (hasKeyPrefix || hasKeysetSuffix) {
                            try {
                                if (file.delete()) {

                                    Intrinsics.checkNotNullParameter("Deleted additional prefs file: " + file.getName(), "message");
                                } else {

                                    leftoverFiles.add(file.getName());
                                }
                            } catch (Exception e6) {
                                String str6 = "message";
                                String message7 = "Failed to delete file: " + file.getName();
                                Intrinsics.checkNotNullParameter(message7, str6);
                                leftoverFiles.add(file.getName());
                            }
                        }
                    }
                }
            }
        } catch (Exception e7) {
            Logger.logPair("Error during SharedPreferences directory cleanup: ", e7.getMessage(), "message");
            if (errors != null) {
                String message8 = e7.getMessage();
                errors.put("prefsDirectoryCleanup", message8 != null ? message8 : "Unknown error");
            }
        }

        // The directory is listed again so the result reflects what is actually on disk after both
        // deletion passes.
        File prefsDir = new File(this.context.getApplicationInfo().dataDir, "shared_prefs");
        File[] remainingFiles = prefsDir.listFiles();
        // A null listing, such as a missing directory, gives an empty list and therefore no
        // leftovers.
        List leftoverPrefsFiles = remainingFiles != null ? new ArrayList() : EmptyList.INSTANCE;

        if (remainingFiles != null) {
            for (File file : remainingFiles) {
                boolean matchesKeyPrefix = false;
                List prefixes = StorageKeys.keyPrefixes;
                if (!prefixes.isEmpty()) {
                    Iterator iterator = prefixes.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            break;
                        }
                        String prefix = (String) iterator.next();
                        String fileName = file.getName();
                        Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                        if (StringUtils.startsWith(fileName, prefix, false)) {
                            matchesKeyPrefix = true;
                            break;
                        }
                    }
                }

                boolean matchesKeysetSuffix = false;
                List suffixes = StorageKeys.keysetSuffixes;
                if (!suffixes.isEmpty()) {
                    Iterator iterator2 = suffixes.iterator();
                    while (true) {
                        if (!iterator2.hasNext()) {
                            break;
                        }
                        String suffix = (String) iterator2.next();
                        String fileName2 = file.getName();

                        if (StringUtil.contains(fileName2, suffix, false)) {
                            matchesKeysetSuffix = true;
                            break;
                        }
                    }
                }

                if (matchesKeyPrefix || matchesKeysetSuffix) {
                    leftoverPrefsFiles.add(file);
                }
            }
        }

        if (!leftoverPrefsFiles.isEmpty()) {
            // Each leftover's name is recorded under remainingPrefsFiles.
            Strings2.logCount("SECURITY WARNING: ", leftoverPrefsFiles.size(), " preferences files remain after wipe", "message");
            if (errors != null) {
                Iterable iterable = leftoverPrefsFiles;
                List buffer = new ArrayList(CollectionSizer.sizeOrDefault(iterable, 10));
                for (Object item : iterable) {
                    buffer.add(((File) item).getName());
                }
                errors.put("remainingPrefsFiles", ListOps.join(buffer, null, null, null, null, 63));
            }
        }

        String message10 = "message";
        String message11 = Logger.buildMessage("SharedPreferences cleanup complete: cleared=", cleared, ", deleted=", deleted, ", failed=").append(failed).toString();
        Intrinsics.checkNotNullParameter(message11, message10);

        // Example: 5 names cleared, all XML files deleted and no matching leftovers gives true;
        // one XML that cannot be deleted leaves failed at 1 and gives false.
        return leftoverPrefsFiles.isEmpty() && failed == 0;
    }

    /**
     * Deletes preferences files in device-protected storage whose names match the same prefix and
     * suffix lists, then rescans that storage's shared_prefs. Returns true when the directory is
     * missing or nothing matching remains, false when leftovers exist (recorded under
     * deviceProtectedRemaining) or anything threw.
     */
    public final boolean clearDeviceProtectedStorage(WipeReport result) {
        boolean success = false;
        Map<String, String> errors = result.errors;
        Context context = this.context;
        try {
            // The number of deleted files only feeds the log message; the success decision comes
            // from the rescan below.
            Intrinsics.checkNotNullParameter("Cleared device-protected storage: " + MediaUtils.deleteMatchingPrefsFiles(context, StorageKeys.keyPrefixes, StorageKeys.keysetSuffixes) + " files deleted", "message");
            Context deviceContext = context.createDeviceProtectedStorageContext();
            File prefsDir = new File(deviceContext.getDataDir(), "shared_prefs");
            // A missing directory means nothing can remain, and the method falls through to return
            // true.
            if (prefsDir.exists()) {
                File[] remainingFiles = prefsDir.listFiles();
                List leftoverFiles = remainingFiles != null ? new ArrayList() : EmptyList.INSTANCE;

                if (remainingFiles != null) {
                    for (File file : remainingFiles) {
                        boolean matchesKeyPrefix = false;
                        List prefixes = StorageKeys.keyPrefixes;
                        if (!prefixes.isEmpty()) {
                            Iterator iterator = prefixes.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                String prefix = (String) iterator.next();
                                String fileName = file.getName();
                                Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");
                                if (StringUtils.startsWith(fileName, prefix, false)) {
                                    matchesKeyPrefix = true;
                                    break;
                                }
                            }
                        }

                        boolean matchesKeysetSuffix = false;
                        List suffixes = StorageKeys.keysetSuffixes;
                        if (!suffixes.isEmpty()) {
                            Iterator iterator2 = suffixes.iterator();
                            while (true) {
                                if (!iterator2.hasNext()) {
                                    break;
                                }
                                String suffix = (String) iterator2.next();
                                String fileName2 = file.getName();

                                if (StringUtil.contains(fileName2, suffix, false)) {
                                    matchesKeysetSuffix = true;
                                    break;
                                }
                            }
                        }

                        if (matchesKeyPrefix || matchesKeysetSuffix) {
                            leftoverFiles.add(file);
                        }
                    }
                }

                if (!leftoverFiles.isEmpty()) {
                    Intrinsics.checkNotNullParameter("SECURITY WARNING: " + leftoverFiles.size() + " device-protected files remain after wipe", "message");
                    if (errors != null) {
                        Iterable iterable = leftoverFiles;
                        List buffer = new ArrayList(CollectionSizer.sizeOrDefault(iterable, 10));
                        for (Object item : iterable) {
                            buffer.add(((File) item).getName());
                        }
                        errors.put("deviceProtectedRemaining", ListOps.join(buffer, null, null, null, null, 63));
                    }
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            Logger.logPair("Failed to clear device-protected storage: ", e.getMessage(), "message");
            if (errors != null) {
                String message = e.getMessage();
                errors.put("deviceProtectedStorage", message != null ? message : "Unknown error");
            }
        }
        // Reached only through the catch, where success is still false.
        return success;
    }

    /**
     * Clears relay, transport, delivery, geohash, cache, routing, courier and location state in
     * separate try blocks. A failure in one is logged and recorded under its own key, and every
     * later block still runs; nothing here sets a report flag, so failures surface only through
     * the errors map.
     */
    public final void clearNostrState(WipeReport result) {
        try {
            RelayUtils.shutdown();
        } catch (Exception e) {
            Logger.logPair("Failed to clear NostrClient: ", e.getMessage(), "message");
            Map map = result.errors;
            if (map != null) {
                String message = e.getMessage();
                map.put("nostrClient", message != null ? message : "Unknown error");
            }
        }
        try {
            RelayUtils relayUtils = ConnectionManager2.relayUtils;
            RelayUtils.clearRelayManager();
        } catch (Exception e2) {
            Logger.logPair("Failed to clear NostrRelayManager: ", e2.getMessage(), "message");
            Map errors = result.errors;
            if (errors != null) {
                String message2 = e2.getMessage();
                errors.put("nostrRelayManager", message2 != null ? message2 : "Unknown error");
            }
        }
        try {
            RelayUtils relayUtils = NostrQueue.relayUtils;
            // The queue is emptied, the sender id blanked and the transport's scope cancelled
            // before the shared instance is dropped.
            NostrQueue transport = NostrQueue.instance;
            if (transport != null) {
                try {
                    transport.queue.clear();
                    transport.senderPeerId = "";
                    CommonUtils.cancelScope(transport.scope, null);
                } catch (Exception e3) {
                    Logger.logPair("PANIC: Error clearing NostrTransport: ", e3.getMessage(), "msg");
                }
            }
            // The instance is cleared even when the inner clearing failed, since that inner catch
            // only logs.
            NostrQueue.instance = null;
        } catch (Exception e4) {
            Logger.logPair("Failed to clear NostrTransport: ", e4.getMessage(), "message");
            Map map2 = result.errors;
            if (map2 != null) {
                String message3 = e4.getMessage();
                map2.put("nostrTransport", message3 != null ? message3 : "Unknown error");
            }
        }
        try {
            MessageDeliveryTracker.pending.clear();
            MessageDeliveryTracker.acks.clear();
            MessageDeliveryTracker.retries.clear();
        } catch (Exception e5) {
            Logger.logPair("Failed to clear MessageDeliveryTracker: ", e5.getMessage(), "message");
            Map errors = result.errors;
            if (errors != null) {
                String message4 = e5.getMessage();
                errors.put("messageDeliveryTracker", message4 != null ? message4 : "Unknown error");
            }
        }
        try {
            AbstractMap abstractMap = GeohashAliasRegistry.aliases;
            // Clearing happens while holding the map's own monitor, so it serialises with any code
            // that synchronises on the same map.
            synchronized (abstractMap) {
                abstractMap.clear();
            }
        } catch (Exception e6) {
            Logger.logPair("Failed to clear GeohashAliasRegistry: ", e6.getMessage(), "message");
            Map errors2 = result.errors;
            if (errors2 != null) {
                String message5 = e6.getMessage();
                errors2.put("geohashAliasRegistry", message5 != null ? message5 : "Unknown error");
            }
        }
        try {
            ComponentRegistry.registry.clear();
        } catch (Exception e7) {
            Logger.logPair("Failed to clear GeohashConversationRegistry: ", e7.getMessage(), "message");
            Map errors3 = result.errors;
            if (errors3 != null) {
                String message6 = e7.getMessage();
                errors3.put("geohashConversationRegistry", message6 != null ? message6 : "Unknown error");
            }
        }
        try {
            RelayDirectory.healthMetrics.clear();
        } catch (Exception e8) {
            Logger.logPair("Failed to clear RelayDirectory health metrics: ", e8.getMessage(), "message");
            Map errors4 = result.errors;
            if (errors4 != null) {
                String message7 = e8.getMessage();
                errors4.put("relayDirectoryMetrics", message7 != null ? message7 : "Unknown error");
            }
        }
        try {
            CommonUtils.cancelScope(DeliveryReceiptManager.scope, null);
            DeliveryReceiptManager.receipts.clear();
            DeliveryReceiptManager.pending.clear();
            DeliveryReceiptManager.retries.clear();
        } catch (Exception e9) {
            Logger.logPair("Failed to clear DeliveryReceiptManager: ", e9.getMessage(), "message");
            Map errors5 = result.errors;
            if (errors5 != null) {
                String message8 = e9.getMessage();
                errors5.put("deliveryReceiptManager", message8 != null ? message8 : "Unknown error");
            }
        }
        try {
            ImageCache.cache.evictAll();
        } catch (Exception e10) {
            Logger.logPair("Failed to clear ImageCache: ", e10.getMessage(), "message");
            Map errors6 = result.errors;
            if (errors6 != null) {
                String message9 = e10.getMessage();
                errors6.put("imageCache", message9 != null ? message9 : "Unknown error");
            }
        }
        try {
            RoutingTable routingTable = RoutingTable.instance;
            // No routing table instance means nothing to reset.
            if (routingTable != null) {
                routingTable.reset();
            }
        } catch (Exception e11) {
            Logger.logPair("Failed to clear MessageRouter: ", e11.getMessage(), "message");
            Map errors7 = result.errors;
            if (errors7 != null) {
                String message10 = e11.getMessage();
                errors7.put("messageRouter", message10 != null ? message10 : "Unknown error");
            }
        }
        try {
            CourierManagerBase courierManager = CourierManagerBase.current;
            // No current courier manager means there is no courier storage to wipe.
            if (courierManager != null) {
                courierManager.wipeStorage();
            }
        } catch (Exception e12) {
            Logger.logPair("Failed to clear courier data: ", e12.getMessage(), "message");
            Map errors8 = result.errors;
            if (errors8 != null) {
                String message11 = e12.getMessage();
                errors8.put("courier", message11 != null ? message11 : "Unknown error");
            }
        }
        try {
            RelayUtils relayUtils = BottomSheetState.relayUtils;
            RelayUtils.stopLocationUpdates(this.context);
        } catch (Exception e13) {
            Logger.logPair("Failed to clear LocationChannelManager: ", e13.getMessage(), "message");
            Map errors9 = result.errors;
            if (errors9 != null) {
                String message12 = e13.getMessage();
                errors9.put("locationChannelManager", message12 != null ? message12 : "Unknown error");
            }
        }
        try {
            RelayUtils.clearSession();
        } catch (Exception e14) {
            Logger.logPair("Failed to clear LocationNotesManager: ", e14.getMessage(), "message");
            Map errors10 = result.errors;
            if (errors10 != null) {
                String message13 = e14.getMessage();
                errors10.put("locationNotesManager", message13 != null ? message13 : "Unknown error");
            }
        }
    }

    /**
     * The wipe has not reached Completed within IdleTimeoutJob's 120 s: the process is ended as
     * killApp does, so nothing keeps running on half-wiped data. The wipe-in-progress flag stays
     * set on disk, and InterruptedWipeResumer finishes the wipe at the next start.
     */
    public final void onIdleTimeout() {
        MeshLog.info("PanicWiper", "Panic wipe did not complete in time, ending the process");
        killApp(this);
    }

    /**
     * A wipe starts: the state is in progress, and IdleTimeoutJob ends the process if the wipe has
     * not finished within 120 s.
     */
    public final void begin() {
        stateFlow.setValue(new InProgressState());
        new IdleTimeoutJob(this).start();
    }

    /** A wipe is done: the state is Completed with its report, then the process ends (killApp). */
    public final void finish(WipeReport report) {
        // Completed is published before killApp, because nothing in this process runs after the
        // kill.
        stateFlow.setValue(new Completed(report));
        killApp(this);
    }

    /**
     * Runs every wipe step in a fixed order, collecting per-step flags and an errors map in a
     * WipeReport. Steps catch their own exceptions so one failure never stops later steps. The
     * flag is cleared after the last step, and finish then publishes the report and ends the
     * process.
     */
    public final WipeReport panic() {
        boolean nicknameRetained;
        boolean geohashCleared;
        boolean cachesCleared;
        WipeReport report = new WipeReport();
        Map<String, String> errors = report.errors;
        // The flag is written before any data is touched, so a wipe cut short at any later step
        // leaves it set on disk.
        setWipeInProgress(true);
        // Publishes the in-progress state and starts the timeout that ends the process if the wipe
        // stalls.
        begin();
        // With an identity present, relays are disconnected first so no network traffic continues
        // while data is being removed.
        if (this.hasIdentity) {
            try {
                RelayUtils relayUtils = ConnectionManager2.relayUtils;
                RelayUtils.panicDisconnect();
            } catch (Exception e) {
                String message = "Failed to lock Nostr relays during panic: " + e.getClass().getSimpleName();
                Intrinsics.checkNotNullParameter(message, "message");
            }
        }
        try {
            EqualityPolicy.clearClipboard(this.context);
        } catch (Exception e2) {
            String message2 = "Failed to clear clipboard during panic: " + e2.getClass().getSimpleName();
            Intrinsics.checkNotNullParameter(message2, "message");
        }
        // These fixed aliases are deleted first; a later scan removes any other alias containing
        // noghteha, tink or geohash.
        List<String> keystoreAliases = ArgumentMap.listOf(new String[]{"noghteha_db_master_key", "noghteha_retention_key",
                "_androidx_security_master_key_", "noghteha_tink_master_key", "noghteha_identity_master_key",
                "noghteha_favorites_master_key"});
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore needs no input stream or password, so load is called with null.
            keyStore.load(null);
            int deleted = 0;
            int failed = 0;
            for (String alias : keystoreAliases) {
                try {
                    // An alias that is not present is neither counted as deleted nor as failed.
                    if (keyStore.containsAlias(alias)) {
                        keyStore.deleteEntry(alias);
                        deleted++;
                        String str2 = "message";
                        String message4 = "Deleted Keystore key: " + alias;
                        Intrinsics.checkNotNullParameter(message4, str2);
                    }
                } catch (Exception e3) {
                    String str3 = "message";
                    String message5 = "Failed to delete Keystore key " + alias + ": " + e3.getMessage();
                    Intrinsics.checkNotNullParameter(message5, str3);
                    if (errors != null) {
                        String errorKey = "keystore_" + alias;
                        String errorValue = e3.getMessage();
                        errors.put(errorKey, errorValue != null ? errorValue : "Unknown error");
                    }
                    // Only failures on the fixed alias list count here; failures during the
                    // pattern scan are just logged, so keystoreCleared ignores them.
                    failed++;
                }
            }
            try {
                Enumeration enumeration = keyStore.aliases();
                while (enumeration.hasMoreElements()) {
                    String alias2 = (String) enumeration.nextElement();
                    Intrinsics.checkNotNull(alias2);
                    // Example: an alias named noghteha_extra or one containing tink matches and is
                    // deleted even though it is not in the fixed list.
                    if (StringUtil.contains(alias2, "noghteha", true) || StringUtil.contains(alias2, "tink", true) || StringUtil.contains(alias2, "geohash", true)) {
                        try {
                            keyStore.deleteEntry(alias2);
                            deleted++;
                            String str4 = "message";
                            String message6 = "Deleted additional Keystore key: " + alias2;
                            Intrinsics.checkNotNullParameter(message6, str4);
                        } catch (Exception e4) {
                            String str5 = "message";
                            String message7 = "Failed to delete key " + alias2 + ": " + e4.getMessage();
                            Intrinsics.checkNotNullParameter(message7, str5);
                        }
                    }
                }
            } catch (Exception e5) {
                String str6 = "message";
                String message8 = "Error scanning Keystore for additional keys: " + e5.getMessage();
                Intrinsics.checkNotNullParameter(message8, str6);
            }
            String str7 = "message";
            String message9 = "Keystore cleanup complete: deleted=" + deleted + ", failed=" + failed;
            Intrinsics.checkNotNullParameter(message9, str7);
            // True when every fixed alias was either absent or deleted.
            report.keystoreCleared = failed == 0;
        } catch (Exception e6) {
            Logger.logPair("Critical error accessing Keystore: ", e6.getMessage(), "message");
            if (errors != null) {
                String message10 = e6.getMessage();
                errors.put("keystoreAccess", message10 != null ? message10 : "Unknown error");
            }
            // Failing to get or load the keystore means no key was deleted, so the step is marked
            // failed.
            report.keystoreCleared = false;
        }
        try {
            DatabaseKeyManager keyManager = NoghtehaDatabase.Companion;
            // The full result object is stored so the failure summary can list each database
            // sub-step that failed.
            WipeResult dbWipeResult = keyManager.clearDatabase(this.context, true, true);
            String str8 = "message";
            String message11 = "Database wipe result: " + dbWipeResult;
            Intrinsics.checkNotNullParameter(message11, str8);
            report.database = dbWipeResult;
            if (!dbWipeResult.isSuccess() && errors != null) {
                errors.put("database", dbWipeResult.toString());
            }
        } catch (Exception e7) {
            Logger.logPair("Failed to clear database: ", e7.getMessage(), "message");
            if (errors != null) {
                String message12 = e7.getMessage();
                errors.put("database", message12 != null ? message12 : "Unknown error");
            }
            // A null database result makes the database part of the final check pass, but the
            // error recorded just above still makes the errors map non-empty.
            report.database = null;
        }
        // All UI managers share one try block, so an exception in one skips the rest and marks
        // uiCleared false.
        try {
            MessageRepository messageRepository = this.messageRepository;
            if (messageRepository != null) {
                messageRepository.clearAll();
            }
            ChannelManager channelManager = this.channelManager;
            if (channelManager != null) {
                channelManager.clearAll();
            }
            ChatController chatController = this.chatController;
            if (chatController != null) {
                // Uses the controller's own ChatStateStore, which is separate from the chatState
                // field of this class.
                ChatStateStore chatState = chatController.chatState;
                chatState.setSelectedPeerId(null);
                chatState.setFavoritePeers(java.util.Collections.emptySet());
                chatController.typingPeers.clear();
            }
            if (this.dataManager != null) {
                this.dataManager.clearData();
            }
            report.uiCleared = true;
        } catch (java.lang.Exception e) {
            Logger.logPair("Error clearing UI managers: ", e.getMessage(), "message");
            if (errors != null) {
                String message14 = e.getMessage();
                errors.put("uiManagers", message14 != null ? message14 : "Unknown error");
            }
            report.uiCleared = false;
        }
        if (this.meshService != null) {
            try {
                MeshService meshService = this.meshService;
                meshService.panicHandler.clearAll();
                report.meshCleared = true;
            } catch (Exception e2) {
                Logger.logPair("Error clearing mesh service data: ", e2.getMessage(), "message");
                if (errors != null) {
                    String message16 = e2.getMessage();
                    errors.put("meshService", message16 != null ? message16 : "Unknown error");
                }
                report.meshCleared = false;
            }
        } else {
            // Without a mesh service there is nothing to clear, so the step counts as successful.
            report.meshCleared = true;
        }
        try {
            ServiceUuidRotation jitter = ServiceUuidRotation.INSTANCE;
            // Failure here is recorded under bleRotationJitter and does not affect any report
            // flag.
            ServiceUuidRotation.initialize(this.context);
        } catch (Exception e3) {
            String message18 = "Failed to clear BLE rotation jitter: " + e3.getMessage();
            Intrinsics.checkNotNullParameter(message18, "message");
            String message19 = e3.getMessage();
            errors.put("bleRotationJitter", message19 != null ? message19 : "Unknown error");
        }
        try {
            // cryptoCleared reflects only the mesh key clearing (or an outer exception); failures
            // in secure state or favorites below go only into the errors map.
            if (this.meshService != null) {
                try {
                    MeshService meshService2 = this.meshService;
                    meshService2.panicHandler.clearKeys();
                    report.cryptoCleared = true;
                } catch (Exception e4) {
                    String message21 = "Failed to clear mesh encryption data: " + e4.getMessage();
                    Intrinsics.checkNotNullParameter(message21, "message");
                    if (errors != null) {
                        String message22 = e4.getMessage();
                        errors.put("meshEncryption", message22 != null ? message22 : "Unknown error");
                    }
                    report.cryptoCleared = false;
                }
            } else {
                // No mesh service means no mesh keys to clear, so the crypto step counts as
                // successful.
                report.cryptoCleared = true;
            }
            // Favorite values are only cleared once the identity state itself was cleared
            if (this.secureState != null) {
                try {
                    this.secureState.clearAll();
                    try {
                        this.secureState.clearValues("favorite_relationships", "favorite_peerid_index");
                    } catch (Exception e6) {
                        String message25 = "Failed to clear secure favorite values: " + e6.getMessage();
                        Intrinsics.checkNotNullParameter(message25, "message");
                        if (errors != null) {
                            String message26 = e6.getMessage();
                            errors.put("secureValues", message26 != null ? message26 : "Unknown error");
                        }
                    }
                } catch (Exception e5) {
                    String message24 = "SecureIdentityStateManager not available or already cleared: " + e5.getMessage();
                    Intrinsics.checkNotNullParameter(message24, "message");
                    if (errors != null) {
                        String message27 = e5.getMessage();
                        errors.put("secureIdentityState", message27 != null ? message27 : "Unknown error");
                    }
                }
            }
            try {
                if (this.favorites != null) {
                    // Runs whether or not the secure-state clearing above succeeded.
                    this.favorites.clear();
                }
            } catch (Exception e7) {
                String message28 = "Failed to clear favorites persistence: " + e7.getMessage();
                Intrinsics.checkNotNullParameter(message28, "message");
                if (errors != null) {
                    String message29 = e7.getMessage();
                    errors.put("favoritesService", message29 != null ? message29 : "Unknown error");
                }
            }
            String message30 = "Cleared all cryptographic data (success: " + report.cryptoCleared + ")";
            Intrinsics.checkNotNullParameter(message30, "message");
        } catch (Exception e8) {
            Logger.logPair("Error clearing cryptographic data: ", e8.getMessage(), "message");
            if (errors != null) {
                String message31 = e8.getMessage();
                errors.put("cryptographic", message31 != null ? message31 : "Unknown error");
            }
            report.cryptoCleared = false;
        }
        // Pending entries are dropped, every posted notification is cancelled, then the seen set
        // is emptied; a null controller counts as cleared.
        try {
            NotificationController notifications = this.notifications;
            if (notifications != null) {
                notifications.pending.clear();
                notifications.compat.notificationManager.cancelAll();
                notifications.seen.clear();
            }
            report.notificationsCleared = true;
        } catch (java.lang.Exception e9) {
            Logger.logPair("Error clearing notifications: ", e9.getMessage(), "message");
            if (errors != null) {
                String message33 = e9.getMessage();
                errors.put("notifications", message33 != null ? message33 : "Unknown error");
            }
            report.notificationsCleared = false;
        }
        try {
            // Bookmarks are cleared only with an identity; without one the step starts as
            // successful.
            if (this.hasIdentity) {
                try {
                    GeohashBookmarks.instance.forContext(this.context).clear();
                    geohashCleared = true;
                } catch (Exception e10) {
                    String message34 = "Failed to clear geohash bookmarks: " + e10.getMessage();
                    Intrinsics.checkNotNullParameter(message34, "message");
                    if (errors != null) {
                        String message35 = e10.getMessage();
                        errors.put("geohashBookmarks", message35 != null ? message35 : "Unknown error");
                    }
                    geohashCleared = false;
                }
            } else {
                geohashCleared = true;
            }
            try {
                if (this.geohashModel != null) {
                    this.geohashModel.reset();
                }
            } catch (Exception e11) {
                String message36 = "Failed to reset Nostr/geohash: " + e11.getMessage();
                Intrinsics.checkNotNullParameter(message36, "message");
                if (errors != null) {
                    String message37 = e11.getMessage();
                    errors.put("geohashViewModel", message37 != null ? message37 : "Unknown error");
                }
                // A failed view-model reset marks geohash state failed even when the bookmarks
                // were cleared.
                geohashCleared = false;
            }
        } catch (Exception e12) {
            Logger.logPair("Failed to reset Nostr/geohash: ", e12.getMessage(), "message");
            if (errors != null) {
                String message39 = e12.getMessage();
                errors.put("geohash", message39 != null ? message39 : "Unknown error");
            }
            geohashCleared = false;
        }
        report.geohashCleared = geohashCleared;
        if (this.hasIdentity) {
            // Runs only with an identity; its failures appear only in the errors map, which still
            // makes the final check fail.
            clearNostrState(report);
        }
        try {
            // The relay list file is overwritten before deletion like other sensitive files; a
            // missing file is skipped.
            File relayFile = new File(this.context.getFilesDir(), "nostr_relays_latest.csv");
            if (relayFile.exists() && !secureDelete(relayFile) && errors != null) {
                errors.put("relayCsvFile", "Failed to secure delete");
            }
        } catch (Exception e13) {
            Logger.logPair("Error securely deleting relay CSV file: ", e13.getMessage(), "message");
            if (errors != null) {
                String message40 = e13.getMessage();
                errors.put("relayCsvFile", message40 != null ? message40 : "Unknown error");
            }
        }
        try {
            File crashFile = new File(this.context.getFilesDir(), "last_crash.txt");
            // A missing crash file is skipped; a failed secure delete is recorded under crashLog.
            if (crashFile.exists() && !secureDelete(crashFile) && errors != null) {
                errors.put("crashLog", "Failed to delete");
            }
        } catch (Exception e14) {
            Logger.logPair("Error deleting last_crash.txt: ", e14.getMessage(), "message");
            if (errors != null) {
                String message41 = e14.getMessage();
                errors.put("crashLog", message41 != null ? message41 : "Unknown error");
            }
        }
        boolean mediaCleared = clearMediaFiles(report);
        // The media result is stored in hasIdentityCleared, which the failure summary reports as
        // media files.
        report.hasIdentityCleared = mediaCleared;
        // A fresh 30000 ms budget, separate from the one clearMediaFiles used.
        long deadlineMs = SystemClock.elapsedRealtime() + 30000;
        try {
            // shared_files sits inside the cache directory and is securely wiped first; the next
            // step clears the whole cache with plain deletion, so reversing the order would remove
            // these files without overwriting them.
            File sharedFiles = new File(this.context.getCacheDir(), "shared_files");
            if (sharedFiles.exists()) {
                int deleted2 = secureWipeDirectory(sharedFiles, deadlineMs);
                String str9 = "message";
                String message42 = "Securely cleared shared files cache: " + deleted2 + " files";
                Intrinsics.checkNotNullParameter(message42, str9);
            }
            cachesCleared = true;
        } catch (Exception e15) {
            Logger.logPair("Failed to clear shared files cache: ", e15.getMessage(), "message");
            if (errors != null) {
                String message43 = e15.getMessage();
                errors.put("sharedFilesCache", message43 != null ? message43 : "Unknown error");
            }
            cachesCleared = false;
        }
        try {
            File internalCache = this.context.getCacheDir();
            if (internalCache.exists()) {
                // deleteRoot false empties the cache directory but keeps the directory itself.
                int deleted3 = deleteRecursive(internalCache, false);
                String str10 = "message";
                String message44 = "Cleared internal cache: " + deleted3 + " files";
                Intrinsics.checkNotNullParameter(message44, str10);
            }
        } catch (Exception e16) {
            Logger.logPair("Failed to clear internal cache: ", e16.getMessage(), "message");
            if (errors != null) {
                String message45 = e16.getMessage();
                errors.put("internalCache", message45 != null ? message45 : "Unknown error");
            }
            cachesCleared = false;
        }
        try {
            File externalCache = this.context.getExternalCacheDir();
            // getExternalCacheDir returns null when external storage is unavailable, and that case
            // is skipped.
            if (externalCache != null && externalCache.exists()) {
                int deleted4 = deleteRecursive(externalCache, false);
                String str11 = "message";
                String message46 = "Cleared external cache: " + deleted4 + " files";
                Intrinsics.checkNotNullParameter(message46, str11);
            }
        } catch (Exception e17) {
            Logger.logPair("Failed to clear external cache: ", e17.getMessage(), "message");
            if (errors != null) {
                String message47 = e17.getMessage();
                errors.put("externalCache", message47 != null ? message47 : "Unknown error");
            }
            cachesCleared = false;
        }
        try {
            File codeCache = this.context.getCodeCacheDir();
            if (codeCache.exists()) {
                int deleted5 = deleteRecursive(codeCache, false);
                String str12 = "message";
                String message48 = "Cleared code cache: " + deleted5 + " files";
                Intrinsics.checkNotNullParameter(message48, str12);
            }
        } catch (Exception e18) {
            // Code cache failures are only logged; they affect neither cachesCleared nor the
            // errors map.
            Logger.logPair("Failed to clear code cache: ", e18.getMessage(), "message");
        }
        report.cachesCleared = cachesCleared;
        report.prefsCleared = clearSharedPreferences(report);
        // Runs after the regular preferences cleanup, so preferences in both storage areas are
        // handled before the nickname reset.
        report.deviceProtectedCleared = clearDeviceProtectedStorage(report);
        if (this.chatState != null && this.dataManager != null) {
            try {
                SecureRandom random = new SecureRandom();
                // nextInt(8999) yields 0 to 8998, so the suffix is always four digits from 1000 to
                // 9998; for example a draw of 4321 gives noghteh5321.
                String defaultNickname = "noghteh" + (random.nextInt(8999) + 1000);
                this.chatState.setNickname(defaultNickname);
                this.dataManager.setNickname(defaultNickname);
                String message49 = "Reset nickname to: " + defaultNickname;
                Intrinsics.checkNotNullParameter(message49, "message");
                nicknameRetained = true;
            } catch (Exception e19) {
                Logger.logPair("Error resetting nickname: ", e19.getMessage(), "message");
                if (errors != null) {
                    String message50 = e19.getMessage();
                    errors.put("nicknameReset", message50 != null ? message50 : "Unknown error");
                }
                nicknameRetained = false;
            }
        } else {
            // Without both the chat state and the data manager there is no nickname to reset, so
            // the step counts as done.
            nicknameRetained = true;
        }
        report.nicknameReset = nicknameRetained;
        // Cleared only after every step has run; if the process dies earlier, the flag remains set
        // on disk.
        setWipeInProgress(false);
        // Full success needs every step flag true, a successful database result (or none), and an
        // empty errors map, so even errors that set no flag, such as Nostr cleanup failures, make
        // this false.
        boolean fullPanic = report.keystoreCleared && report.uiCleared && report.meshCleared && report.cryptoCleared && report.notificationsCleared && report.geohashCleared && report.hasIdentityCleared && report.cachesCleared && report.prefsCleared && report.deviceProtectedCleared && report.nicknameReset && (report.database != null ? report.database.isSuccess() : true) && errors.isEmpty();
        if (!fullPanic) {
            List<String> failedOperations = new ArrayList();
            if (!report.keystoreCleared) {
                failedOperations.add("CRITICAL: Keystore keys");
            }
            if (!report.uiCleared) {
                failedOperations.add("UI managers");
            }
            if (!report.meshCleared) {
                failedOperations.add("mesh service data");
            }
            if (!report.cryptoCleared) {
                failedOperations.add("cryptographic data");
            }
            if (!report.notificationsCleared) {
                failedOperations.add("notifications");
            }
            if (!report.geohashCleared) {
                failedOperations.add("geohash state");
            }
            if (!report.hasIdentityCleared) {
                failedOperations.add("media files");
            }
            if (!report.cachesCleared) {
                failedOperations.add("cache directories");
            }
            if (!report.prefsCleared) {
                failedOperations.add("SharedPreferences");
            }
            if (!report.deviceProtectedCleared) {
                failedOperations.add("device-protected storage");
            }
            if (!report.nicknameReset) {
                failedOperations.add("nickname reset");
            }
            // Lists each database sub-step that failed so the summary shows which part of the
            // database wipe did not complete.
            if (report.database != null) {
                List<String> dbFailures = new ArrayList();
                if (!report.database.databaseClosed) {
                    dbFailures.add("database not closed");
                }
                if (!report.database.cachedKeyCleared) {
                    dbFailures.add("cached key not cleared");
                }
                if (!report.database.databaseFileDeleted) {
                    dbFailures.add("database file not deleted");
                }
                if (!report.database.walFileDeleted) {
                    dbFailures.add("WAL file not deleted");
                }
                if (!report.database.shmFileDeleted) {
                    dbFailures.add("SHM file not deleted");
                }
                if (!report.database.journalFileDeleted) {
                    dbFailures.add("journal file not deleted");
                }
                if (!report.database.keystoreKeyDeleted) {
                    dbFailures.add("Keystore key not deleted");
                }
                if (!report.database.encryptedPrefsCleared) {
                    dbFailures.add("encrypted prefs not cleared");
                }
                if (!report.database.legacyPrefsCleared) {
                    dbFailures.add("legacy prefs not cleared");
                }
                if (report.database.auxiliaryFilesError != null) {
                    dbFailures.add("auxiliary files error: " + report.database.auxiliaryFilesError);
                }
                if (report.database.overallError != null) {
                    dbFailures.add("overall error: " + report.database.overallError);
                }
                String dbFailureString = dbFailures.isEmpty() ? null : ListOps.join(dbFailures, ", ", null, null, null, 62);
                if (dbFailureString != null) {
                    failedOperations.add("database: " + dbFailureString);
                }
            }
            // Each recorded error is appended as key: message after the flag-based entries.
            for (Map.Entry<String, String> entry : errors.entrySet()) {
                failedOperations.add(entry.getKey() + ": " + entry.getValue());
            }
            Logger.logPair("PANIC MODE COMPLETED WITH FAILURES: ", failedOperations.isEmpty() ? null : ListOps.join(failedOperations, ", ", null, null, null, 62), "message");
        }

        // Runs whether or not the wipe fully succeeded; killApp inside finish ends the process.
        finish(report);
        return report;
    }
}
