/*
 * Singleton that returns the context's no-backup files directory, passing both the context and the
 * returned directory through Checks null checks.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class NoBackupDirProvider {
	public static final NoBackupDirProvider INSTANCE = new NoBackupDirProvider();
    public final File getNoBackupDir(Context context) {
        Checks.checkNotNull(context, "context");
        File noBackupFilesDir = context.getNoBackupFilesDir();
        Checks.checkNotNullValue(noBackupFilesDir, "context.noBackupFilesDir");
        return noBackupFilesDir;
    }
}
