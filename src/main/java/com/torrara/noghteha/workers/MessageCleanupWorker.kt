/*
 * Removes messages older than a retention period and outgoing media files older than one hour, as
 * a background job. doWork builds a cutoff from the retention_days input and deletes older
 * messages in one database transaction. It then calls the companion's file sweep, which is also
 * exposed as a static method for other callers. A failure in the message step is retried on early
 * runs and reported as failure after that. File errors are only logged, one directory at a time.
 */
package com.torrara.noghteha.workers

import android.content.Context
import androidx.room.withTransaction
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torrara.noghteha.db.NoghtehaDatabase
import java.io.File
import unnamed.AppLog
import unnamed.Logger

class MessageCleanupWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        // Directories under filesDir holding outgoing media files
        @JvmField
        val OUTGOING_DIRS = listOf("images/outgoing", "voicenotes/outgoing", "files/outgoing")

        // Deletes outgoing media files older than one hour and returns how many were deleted
        @JvmStatic
        fun deleteStaleOutgoingMedium(context: Context): Int {
            var deleted = 0
            // The cutoff is 3,600,000 ms before now, so a file modified at or after that moment is
            // kept.
            val oneHourAgo = System.currentTimeMillis() - 60 * 60 * 1000L
            OUTGOING_DIRS.forEach { dirName ->
                try {
                    val dir = File(context.filesDir, dirName)
                    if (dir.exists() && dir.isDirectory) {
                        // listFiles returns null on an I/O error, which skips the directory. The
                        // isFile check leaves subdirectories and their contents untouched.
                        dir.listFiles()?.forEach { file ->
                            if (file.isFile && file.lastModified() < oneHourAgo) {
                                if (file.delete()) deleted++ else Logger.w("Failed to delete stale outgoing file: ${file.name}", "MessageCleanupWorker")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Catching per directory lets the remaining directories still be swept.
                    Logger.w("Failed to clean outgoing media in $dirName: ${e.message}", "MessageCleanupWorker")
                }
            }
            return deleted
        }
    }

    override suspend fun doWork(): Result {
        return try {
            // When no database is available, the run counts as success, so it is not retried.
            val db = NoghtehaDatabase.getDatabase(applicationContext) ?: return Result.success()

            // Get retention period from input data (default 30 days)
            val retentionDays = inputData.getInt("retention_days", 30)
            // Calling toLong before multiplying keeps the product from overflowing Int. For
            // example, 30 days gives 2,592,000,000 ms, which is above Int's maximum.
            val cutoffTime = System.currentTimeMillis() - (retentionDays.toLong() * 24 * 60 * 60 * 1000)

            var deletedCount = 0

            // One DELETE covers every conversation and commits or rolls back as a whole.
            db.withTransaction {
                // Delete old messages
                deletedCount = db.messageDao().deleteOldMessages(cutoffTime)
            }

            Logger.d("Message cleanup completed: deleted $deletedCount old messages (retention: $retentionDays days)", "MessageCleanupWorker")

            // Also delete stale outgoing media files
            val deletedMedia = deleteStaleOutgoingMedium(applicationContext)
            if (deletedMedia > 0) {
                Logger.d("Deleted $deletedMedia stale outgoing media files", "MessageCleanupWorker")
            }

            Result.success()
        } catch (e: Exception) {
            AppLog.e("MessageCleanupWorker", "Message cleanup failed: ${e.message}", e)
            // runAttemptCount starts at 0, so runs 0 to 2 retry and the fourth run reports
            // failure.
            val attempt = runAttemptCount
            if (attempt < 3) {
                Logger.d("Will retry cleanup (attempt ${attempt + 1})", "MessageCleanupWorker")
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
