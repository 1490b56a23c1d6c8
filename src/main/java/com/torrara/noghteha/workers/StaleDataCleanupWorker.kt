/*
 * Runs two independent cleanups in the background. It clears the shared Nostr event deduplicator
 * when it is over 90% full, and it deletes peers last seen more than 30 days ago. Each step has
 * its own catch, so one failing does not stop the other. Both outcomes are logged together at the
 * end.
 */
package com.torrara.noghteha.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.torrara.noghteha.db.NoghtehaDatabase
import unnamed.AppLog
import unnamed.Logger
import unnamed.NostrEventDeduplicator

/**
 * Worker for cleaning up stale deduplication data and stale peers
 */
class StaleDataCleanupWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // Clear the deduplicator when it is nearly full
            var clearedDedup = false
            try {
                val dedup = NostrEventDeduplicator.sharedCache.getDeduplicator()
                val stats = dedup.getStats()
                // With a capacity of 1000, clearing starts once size exceeds 900. The whole cache
                // is emptied rather than trimmed.
                if (stats.size > stats.capacity * 0.9) {
                    Logger.d("Deduplicator at ${stats.size}/${stats.capacity}, clearing to free memory", "StaleDataCleanupWorker")
                    dedup.clear()
                    clearedDedup = true
                } else {
                    Logger.d("Deduplicator stats: $stats", "StaleDataCleanupWorker")
                }
            } catch (e: Exception) {
                Logger.w("Failed to clean deduplicator: ${e.message}", "StaleDataCleanupWorker")
            }

            // Clean up stale peers from the database
            var deletedPeers = 0
            try {
                // A null database skips peer cleanup and leaves deletedPeers at 0.
                NoghtehaDatabase.getDatabase(applicationContext)?.let { db ->
                    val cutoffTime = System.currentTimeMillis() - (30 * 24 * 60 * 60 * 1000L) // 30 days
                    deletedPeers = db.peerDao().deleteOldPeers(cutoffTime)
                    if (deletedPeers > 0) {
                        Logger.d("Deleted $deletedPeers stale peers (not seen in 30 days)", "StaleDataCleanupWorker")
                    }
                }
            } catch (e: Exception) {
                Logger.w("Failed to clean stale peers: ${e.message}", "StaleDataCleanupWorker")
            }

            Logger.d("Stale data cleanup completed - " +
                    "dedup cleared: $clearedDedup, " +
                    "stale peers deleted: $deletedPeers", "StaleDataCleanupWorker")

            Result.success()
        } catch (e: Exception) {
            AppLog.e("StaleDataCleanupWorker", "Stale data cleanup failed: ${e.message}", e)
            // Runs 0 and 1 retry. Later runs report success, so the job is never marked failed.
            if (runAttemptCount < 2) Result.retry() else Result.success()
        }
    }
}
