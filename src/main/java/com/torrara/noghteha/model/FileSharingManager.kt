package com.torrara.noghteha.model

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.Pair as ContactMessagePair
import unnamed.FileUtils
import unnamed.SecureFileUtil
import unnamed.logError

/**
 * Manager for handling file sharing functionality.
 * Handles file size validation and safe processing of sent and received files.
 *
 * SECURITY: Enforces strict file size limits to prevent memory exhaustion attacks.
 * Files larger than MAX_FILE_SIZE_BYTES are rejected before processing.
 */
object FileSharingManager {

    // ===================== SECURITY CONFIGURATION =====================
    private const val TAG = "FileSharingManager"

    /**
     * Maximum file size in bytes that can be sent or received.
     * This prevents memory exhaustion attacks from malicious or accidental
     * large file transfers.
     *
     * 1047552 bytes (1023 KB)
     */
    val MAX_FILE_SIZE_BYTES = 1047552L

    /**
     * Threshold for chunked/streaming file reading (1MB).
     * Not referenced by the current reading code.
     */
    private const val CHUNKED_READ_THRESHOLD = 1024 * 1024L // 1MB

    /**
     * Buffer size for chunked file reading (64KB)
     */
    private const val CHUNK_SIZE = 64 * 1024

    /**
     * Result sealed class for file size validation with specific error reasons
     */
    sealed class FileSizeValidationResult {
        data class Valid(val size: Long) : FileSizeValidationResult()
        /**
         * maxSize is carried with the size so that rejection messages can show both values.
         */
        data class TooLarge(val size: Long, val maxSize: Long) : FileSizeValidationResult()
        data class Error(val message: String) : FileSizeValidationResult()
    }

    /**
     * Data class to hold received file information after processing
     * Now includes checksum verification status
     */
    data class ReceivedFileInfo(
        val fileName: String,
        val fileSize: Long,
        val mimeType: String,
        val content: ByteArray,
        val checksumVerified: Boolean,
        val hasChecksum: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as ReceivedFileInfo
            return fileName == other.fileName &&
                    fileSize == other.fileSize &&
                    mimeType == other.mimeType &&
                    content.contentEquals(other.content) &&
                    checksumVerified == other.checksumVerified &&
                    hasChecksum == other.hasChecksum
        }

        /**
         * The content array is hashed by its elements, because an array's own hashCode is based on
         * identity.
         */
        override fun hashCode(): Int {
            var result = fileName.hashCode()
            result = 31 * result + fileSize.hashCode()
            result = 31 * result + mimeType.hashCode()
            result = 31 * result + content.contentHashCode()
            result = 31 * result + checksumVerified.hashCode()
            result = 31 * result + hasChecksum.hashCode()
            return result
        }
    }

    /** Verbose log line under [TAG]. */
    private fun logVerbose(message: String) {
        Log.v(TAG, message)
    }

    /** One byte as two lowercase hex digits, as the checksum log lines join them. */
    @JvmStatic
    fun formatHexByte(b: Byte): String = "%02x".format(b)

    /**
     * Format file size for human-readable display
     * @param bytes Size in bytes
     * @return Formatted string (e.g., "1.50 MB", "256.00 KB")
     */
    private fun formatFileSize(bytes: Long): String {
        return when {
            // Uses binary units. For example, 1572864 bytes gives "1.50 MB". String.format uses
            // the default locale, so the decimal separator can differ.
            bytes >= 1024 * 1024 * 1024 -> String.format("%.2f GB", bytes / (1024.0 * 1024 * 1024))
            bytes >= 1024 * 1024 -> String.format("%.2f MB", bytes / (1024.0 * 1024))
            bytes >= 1024 -> String.format("%.2f KB", bytes / 1024.0)
            else -> "$bytes bytes"
        }
    }

    /**
     * Extract file name from URI with fallback handling
     * @param context Application context
     * @param uri The content URI
     * @return File name, or the URI's last path segment if extraction fails
     */
    private fun getFileNameFromUri(context: Context, uri: Uri): String? {
        var fileName: String? = null

        try {
            // Try to get filename from content resolver
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            cursor?.use {
                val nameIndex = it.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                it.moveToFirst()
                fileName = it.getString(nameIndex)
            }
        } catch (e: Exception) {
            // Fallback to URI last path segment
            fileName = uri.lastPathSegment
        }

        // Also covers a query that succeeded but returned no display name. The result can still be
        // null if the URI has no path segment.
        return fileName ?: uri.lastPathSegment
    }

    /**
     * Read file with streaming checksum calculation.
     * Reads file in chunks while computing SHA-256.
     *
     * @param file The file to read
     * @return Pair of (file content bytes, SHA-256 checksum bytes)
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun readFileWithChecksumStreaming(file: File): ContactMessagePair<ByteArray, ByteArray> {
        // Used only for the log line and the output buffer's starting capacity. The buffer grows
        // if the file turns out longer, and the caller has already capped the size, so toInt stays
        // in range.
        val fileSize = file.length()
        val digest = MessageDigest.getInstance("SHA-256")

        // Scale the size to the largest fitting unit for the log message
        val units = arrayOf("B", "KB", "MB", "GB")
        var displaySize = fileSize.toDouble()
        var unitIndex = 0
        // The cap at index 3 keeps the unit at GB at most. For example, 1536 bytes gives 1.5 KB
        // and 3145728 bytes gives 3.0 MB.
        while (displaySize >= 1024.0 && unitIndex < 3) {
            displaySize /= 1024.0
            unitIndex++
        }
        logVerbose("Reading file with streaming checksum: " + String.format("%.1f %s", displaySize, units[unitIndex]))

        // Use streaming read with checksum
        val content = BufferedInputStream(file.inputStream(), CHUNK_SIZE).use { bufferedInput ->
            DigestInputStream(bufferedInput, digest).use { digestStream ->
                ByteArrayOutputStream(fileSize.toInt().coerceAtMost(Int.MAX_VALUE)).use { output ->
                    val buffer = ByteArray(CHUNK_SIZE)
                    var bytesRead: Int
                    // DigestInputStream updates the SHA-256 digest with every byte it returns, so
                    // the checksum covers exactly the bytes written to the output. read returns -1
                    // only at end of stream.
                    while (digestStream.read(buffer).also { bytesRead = it } != -1) {
                        output.write(buffer, 0, bytesRead)
                    }
                    output.toByteArray()
                }
            }
        }

        // Taken after the stream loop has finished so the digest covers the whole file. digest()
        // also resets the MessageDigest.
        val checksum = digest.digest()
        logVerbose("Calculated checksum: ${checksum.joinToString("") { "%02x".format(it) }}")

        return ContactMessagePair(content, checksum)
    }

    /**
     * Create a NoghtehaFilePacket from a URI with SHA-256 checksum
     * Includes security checks for file size limits with early validation
     *
     * @param context Application context
     * @param uri The content URI of the file
     * @param originalName Original file name if available (for share intents)
     * @return NoghtehaFilePacket with checksum, or null if error or file too large
     */
    fun createFilePacketFromUri(
        context: Context,
        uri: Uri,
        originalName: String? = null
    ): NoghtehaFilePacket? {
        // Any exception while copying, validating or reading ends in a null result rather than
        // propagating to the caller.
        return try {
            // Get file name
            val fileName = originalName ?: getFileNameFromUri(context, uri) ?: "unknown_file"

            // Copy URI to temp file for processing
            val tempFilePath: String = FileUtils.copyForSending(context, uri, null) ?: return null
            // The MIME type comes from the name's extension only, not from the file's content.
            val mimeType: String = FileUtils.mimeTypeFromExtension(fileName)
            val tempFile = File(tempFilePath)

            // SECURITY CHECK: Validate file size BEFORE reading
            val sizeValidation = validateFileSize(tempFile)
            // The size is checked before the file is read into memory. Both failure branches
            // delete the temporary copy before returning null.
            when (sizeValidation) {
                is FileSizeValidationResult.TooLarge -> {
                    logVerbose("SECURITY: File '$fileName' rejected - size ${formatFileSize(sizeValidation.size)} exceeds maximum ${formatFileSize(sizeValidation.maxSize)}")
                    // The temporary copy is removed on rejection so an oversized file does not
                    // stay on disk.
                    SecureFileUtil.secureDelete(tempFile)
                    return null
                }
                is FileSizeValidationResult.Error -> {
                    logVerbose("SECURITY: File size validation error for '$fileName': ${sizeValidation.message}")
                    SecureFileUtil.secureDelete(tempFile)
                    return null
                }
                is FileSizeValidationResult.Valid -> {
                    logVerbose("File size validation passed: ${formatFileSize(sizeValidation.size)}")
                }
            }

            // Use actual file size for creating the packet
            val actualFileSize = tempFile.length()

            // Read file content and calculate checksum
            val fileData = readFileWithChecksumStreaming(tempFile)
            // In the pair, first holds the file content and second holds the 32-byte SHA-256
            // digest.
            val content = fileData.first
            val checksum = fileData.second

            // Remove the temporary copy once its content is in memory
            SecureFileUtil.secureDelete(tempFile)

            // Create and return the file packet with checksum
            NoghtehaFilePacket(
                fileName = fileName,
                fileSize = actualFileSize,
                mimeType = mimeType,
                content = content,
                checksum = checksum
            ).also {
                val units = arrayOf("B", "KB", "MB", "GB")
                var displaySize = actualFileSize.toDouble()
                var unitIndex = 0
                while (displaySize >= 1024.0 && unitIndex < 3) {
                    displaySize /= 1024.0
                    unitIndex++
                }
                // Only the first 8 checksum bytes (16 hex characters) are logged here, while
                // readFileWithChecksumStreaming logs all 64 hex characters.
                logVerbose("Created file packet with checksum: name=$fileName, size=${String.format("%.1f %s", displaySize, units[unitIndex])}, mime=$mimeType, checksum=${checksum.take(8).joinToString("") { b -> "%02x".format(b) }}...")
            }
        } catch (e: Exception) {
            logError(TAG, "Failed to create file packet from URI", e)
            null
        }
    }

    /**
     * Process received file packet with SECURITY verification.
     * CRITICAL: Verifies SHA-256 checksum to detect file integrity issues.
     * Note: We do NOT create thumbnails on receivers to avoid memory bomb attacks.
     * Receivers will show an icon based on MIME type instead.
     *
     * @param packet The received NoghtehaFilePacket
     * @return FileProcessResult with success/failure status
     */
    fun processReceivedFileSecure(
        packet: NoghtehaFilePacket
    ): FileProcessResult {
        // SECURITY CHECK: Verify file size before processing
        if (packet.fileSize > MAX_FILE_SIZE_BYTES) {
            // The declared fileSize and the real content length both come from the sender and may
            // disagree, so each is checked against the limit separately.
            logVerbose("SECURITY: Received file '${packet.fileName}' rejected - claimed size ${formatFileSize(packet.fileSize)} exceeds maximum ${formatFileSize(MAX_FILE_SIZE_BYTES)}")
            return FileProcessResult.Error("File too large: ${formatFileSize(packet.fileSize)} exceeds maximum ${formatFileSize(MAX_FILE_SIZE_BYTES)}")
        }

        // Verify actual content size
        if (packet.content.size > MAX_FILE_SIZE_BYTES) {
            logVerbose("SECURITY: Received file '${packet.fileName}' rejected - actual content size ${formatFileSize(packet.content.size.toLong())} exceeds maximum")
            return FileProcessResult.Error("File content too large")
        }

        // CRITICAL CHECK: Verify SHA-256 checksum
        if (packet.checksum != null) {
            // Only packets that carry a checksum are verified. A packet without one is still
            // accepted below.
            if (!packet.verifyChecksum()) {
                logVerbose("SECURITY: Checksum verification FAILED for file '${packet.fileName}' - rejecting file")
                return FileProcessResult.ChecksumMismatch(packet.fileName)
            }
            logVerbose("SECURITY: Checksum verified for file '${packet.fileName}'")
        } else {
            // No checksum provided - log warning but continue
            logVerbose("SECURITY: No checksum present for file '${packet.fileName}' - cannot verify integrity")
        }

        // Create ReceivedFileInfo to return content in memory
        val fileInfo = ReceivedFileInfo(
            fileName = packet.fileName,
            fileSize = packet.fileSize,
            mimeType = packet.mimeType,
            content = packet.content,
            checksumVerified = packet.checksum != null && packet.verifyChecksum(),
            hasChecksum = packet.checksum != null
        )

        // Success is also returned for packets with no checksum. Callers must read hasChecksum and
        // checksumVerified to tell these cases apart.
        return FileProcessResult.Success(fileInfo)
    }

    /**
     * Validate that a file is within the allowed size limits.
     * SECURITY: This check should be performed BEFORE reading file content
     * to prevent memory exhaustion attacks.
     *
     * @param file The file to validate
     * @return FileSizeValidationResult with specific result type
     */
    fun validateFileSize(file: File): FileSizeValidationResult {
        return try {
            // The checks run in order: existence, then readability, then size. The first two
            // report Error, and only an oversized readable file reports TooLarge.
            if (!file.exists()) {
                return FileSizeValidationResult.Error("File does not exist: ${file.name}")
            }

            if (!file.canRead()) {
                return FileSizeValidationResult.Error("Cannot read file: ${file.name}")
            }

            val fileSize = file.length()

            // A file of exactly MAX_FILE_SIZE_BYTES (1023 × 1024 = 1047552) passes. One more byte
            // is rejected.
            if (fileSize > MAX_FILE_SIZE_BYTES) {
                logVerbose("SECURITY: Rejecting oversized file '${file.name}': ${formatFileSize(fileSize)} > ${formatFileSize(MAX_FILE_SIZE_BYTES)}")
                FileSizeValidationResult.TooLarge(fileSize, MAX_FILE_SIZE_BYTES)
            } else {
                FileSizeValidationResult.Valid(fileSize)
            }
        } catch (e: Exception) {
            // Exceptions such as a SecurityException from the file checks become an Error result
            // instead of being thrown.
            logError(TAG, "Error validating file size: ${e.message}", e)
            FileSizeValidationResult.Error("Failed to validate file size: ${e.message}")
        }
    }

    /**
     * Sealed class hierarchy for file processing results
     */
    sealed class FileProcessResult {
        /**
         * File processed and verified successfully
         */
        data class Success(val info: ReceivedFileInfo) : FileProcessResult()

        /**
         * SHA-256 checksum verification failed - file may be corrupted or tampered
         */
        data class ChecksumMismatch(val fileName: String) : FileProcessResult()

        /**
         * General error during file processing
         */
        data class Error(val message: String) : FileProcessResult()
    }
}
