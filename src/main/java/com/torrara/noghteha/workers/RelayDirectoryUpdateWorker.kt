/*
 * Downloads a CSV relay directory over HTTP and stores it as nostr_relays_latest.csv in app files.
 * It records the time of each successful save in device-protected preferences. doWork moves the
 * work onto the IO dispatcher and turns a false result or an exception into a retry.
 * downloadRelayDirectory streams the body into a temp file with a 1 MiB cap and rejects very small
 * responses. It then renames the temp file onto the final name, so a failed attempt leaves the
 * previous directory file in place.
 */
package com.torrara.noghteha.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import unnamed.AppLog
import unnamed.Logger
import unnamed.RelayHttpClients

/**
 * Worker for updating the relay directory in the background
 */
class RelayDirectoryUpdateWorker(
    val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                var success = downloadRelayDirectory()
                if (success) {
                    Result.success()
                } else {
                    Result.retry()
                }
            } catch (e: Exception) {
                AppLog.e("RelayDirUpdateWorker", "Failed to fetch relay directory: ${e.message}", e)
                Result.retry()
            }
        }
    }

    // The "directory_url" setting in relay_directory_prefs replaces the default source when set.
    private fun directoryUrl(): String =
        context.createDeviceProtectedStorageContext()
            .getSharedPreferences("relay_directory_prefs", Context.MODE_PRIVATE)
            .getString("directory_url", null)
            ?: "https://raw.githubusercontent.com/permissionlesstech/georelays/refs/heads/main/nostr_relays.csv"

    private fun downloadRelayDirectory(): Boolean {
        // Declared outside the try so that finally can delete it on every exit path.
        var tempFile: File? = null

        return try {
            val httpClient = RelayHttpClients.getHttpClient()
            tempFile = File.createTempFile("relays_", ".csv", context.filesDir)

            val request = Request.Builder()
                .url(directoryUrl())
                .get()
                .build()

            var bytesRead = 0L
            // A return inside these use blocks exits downloadRelayDirectory itself. On the way
            // out, use closes the response and finally deletes the temp file.
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    Logger.w("HTTP ${response.code} when fetching relay directory", "RelayDirectoryUpdateWorker")
                    return false
                }

                val body = response.body ?: return false

                // contentLength is -1 when the length is unknown, which passes this check. The
                // streaming count below then enforces the same 1,048,576-byte limit.
                val contentLength = body.contentLength()
                val maxBytes = 1024 * 1024L
                if (contentLength > maxBytes) {
                    Logger.w("Relay directory response declares $contentLength bytes, rejecting", "RelayDirectoryUpdateWorker")
                    return false
                }

                FileOutputStream(tempFile).use { out ->
                    body.byteStream().use { src ->
                        val buffer = ByteArray(8192)
                        var read: Int
                        while (src.read(buffer).also { read = it } != -1) {
                            bytesRead += read
                            // The count is checked before each write, so the temp file never
                            // receives bytes past the limit.
                            if (bytesRead > maxBytes) {
                                return false
                            }
                            out.write(buffer, 0, read)
                        }
                    }
                }
            }

            // A body of fewer than 100 bytes is treated as unusable, and the old directory file
            // stays in place.
            if (bytesRead < 100) {
                return false
            }

            val finalFile = File(context.filesDir, "nostr_relays_latest.csv")
            // If the rename onto an existing file fails, that file is deleted and the rename is
            // tried once more.
            var moved = tempFile.renameTo(finalFile)
            if (!moved && finalFile.exists()) {
                finalFile.delete()
                moved = tempFile.renameTo(finalFile)
            }
            if (!moved) {
                return false
            }

            val deviceCtx = context.createDeviceProtectedStorageContext()
            val prefs = deviceCtx.getSharedPreferences("relay_directory_prefs", Context.MODE_PRIVATE)
            // The timestamp is written only after the new file is in place, and apply saves it
            // asynchronously.
            prefs.edit()
                .putLong("last_update_ms", System.currentTimeMillis())
                .apply()

            Logger.d("Relay directory saved to ${finalFile.absolutePath}", "RelayDirectoryUpdateWorker")
            true

        } catch (e: Exception) {
            AppLog.e("RelayDirUpdateWorker", "Failed to fetch relay directory: ${e.message}", e)
            false
        } finally {
            // After a successful rename the temp path no longer exists, so this only removes
            // leftovers from failed attempts.
            if (tempFile != null && tempFile.exists()) tempFile.delete()
        }
    }
}
