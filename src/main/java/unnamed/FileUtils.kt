/*
 * Handles files that enter and leave the chat. It decides whether a content URI holds an image,
 * maps names and MIME types to each other and to message types, copies outgoing files into app
 * storage, downscales outgoing photos, and writes incoming file packets to disk. All state lives
 * on the file system under filesDir: images/incoming and files/incoming (each with per-sender
 * subfolders), files/outgoing and images/outgoing. saveIncomingFile lists the two incoming trees
 * through incomingFiles and enforces its quotas before it writes. Photo downscaling runs in order:
 * bounds, sample size, EXIF rotation, scaling, JPEG compression, then metadata stripping.
 */
package unnamed

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.torrara.noghteha.model.NoghtehaFilePacket
import com.torrara.noghteha.model.NoghtehaMessageType
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.Arrays
import java.util.UUID
import kotlin.math.max
import androidx.exifinterface.media.ExifInterface as ExifReader
import unnamed.Logger as LogHelper

/**
 * The file-sharing role of the merged FileIconUtils: image detection, MIME types and message
 * types, copies of outgoing files and storage of incoming ones under per-sender quotas. Its log
 * tag names it FileUtils; the members stand here as they stood in FileIconUtils.kt.
 */
object FileUtils {
    /**
     * Returns `true` when the reported MIME type, the display name's extension,
     * the file header or the decodable bitmap bounds identify an image.
     */
    @JvmStatic
    fun isImageUri(context: Context, uri: Uri): Boolean {
        // Check MIME type first, then query display name, then check magic bytes
        val mime = try {
            // getType can throw when the provider is gone or refuses access; the result is treated
            // as unknown so that the later checks still run.
            context.contentResolver.getType(uri)
        } catch (e: Exception) {
            null
        }
        // The comparison ignores case, so "IMAGE/PNG" counts as an image.
        if (mime?.lowercase()?.startsWith("image/") == true) return true

        // Try to query display name for extension check
        val displayName = queryDisplayName(context, uri)
        if (displayName?.let { mimeTypeFromExtension(it).startsWith("image/") } == true) return true

        // Fallback: read magic bytes to verify actual content type.
        val headerBytes: ByteArray? = try {
            // The header comes from a fresh stream that use closes; a URI that cannot be opened
            // gives null and skips every signature check.
            context.contentResolver.openInputStream(uri)?.use { input -> readHeader(input) }
        } catch (e: Exception) {
            null
        }
        if (headerBytes != null) {
            // && binds tighter than ||, so the RIFF test at offset 0 and the WebP test at offset 8
            // form a single alternative that needs both to match.
            if (ByteArrays.matches(headerBytes, 0, ByteArrays.JPEG) ||
                ByteArrays.matches(headerBytes, 0, ByteArrays.PNG) ||
                ByteArrays.matches(headerBytes, 0, ByteArrays.GIF87A) ||
                ByteArrays.matches(headerBytes, 0, ByteArrays.GIF89A) ||
                ByteArrays.matches(headerBytes, 0, ByteArrays.RIFF) &&
                ByteArrays.matches(headerBytes, 8, ByteArrays.WEBP)
            ) {
                return true
            }
            // ISO Base Media File Format / HEIF: "ftyp" box at offset 4
            // followed by an image major brand:
            //   bytes[0..3] = box size (big-endian u32)
            //   bytes[4..7] = "ftyp"
            //   bytes[8..11] = major brand
            if (ByteArrays.matches(headerBytes, 4, ByteArrays.FTYP)) {
                // Builds the big-endian 32-bit box size from the first four bytes; for example, 00
                // 00 00 20 gives 32.
                val boxSize = ((headerBytes[0].toInt() and 0xFF) shl 24) or
                    ((headerBytes[1].toInt() and 0xFF) shl 16) or
                    ((headerBytes[2].toInt() and 0xFF) shl 8) or
                    (headerBytes[3].toInt() and 0xFF)
                // Bounds the brand scan. A box size below 16 cannot hold the major brand and the
                // minor version, so the whole header is scanned instead. A size larger than what
                // was read is cut down to the bytes read. Example: a 64-byte header with box size
                // 32 scans offsets 16, 20, 24 and 28.
                val effectiveSize = when {
                    boxSize < 16 -> headerBytes.size
                    boxSize > headerBytes.size -> headerBytes.size
                    else -> boxSize
                }
                // Major brand is in [8..12); minor version is [12..16);
                // compatible brands start at [16..).
                val majorBrand = if (12 > headerBytes.size) null else String(headerBytes, 8, 4, Charsets.US_ASCII)
                // A header shorter than 12 bytes has no major brand, so it goes straight to the
                // compatible-brands loop.
                if (ByteArrays.ISO_IMAGE_BRANDS.contains(majorBrand)) return true
                // Walk the compatible-brands list looking for any image brand.
                var offset = 16
                // Each compatible brand is a 4-byte code, and the loop stops when the next full
                // code would run past effectiveSize.
                while (offset + 4 <= effectiveSize) {
                    val brand = if (offset + 4 > headerBytes.size) null else String(headerBytes, offset, 4, Charsets.US_ASCII)
                    if (ByteArrays.ISO_IMAGE_BRANDS.contains(brand)) return true
                    offset += 4
                }
            }
        }

        // This is the last resort. BitmapFactory decodes only the dimensions, and a positive width
        // and height mean some decoder recognised an image that every earlier check missed.
        return try {
            context.contentResolver.openInputStream(uri)?.use { stream ->
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeStream(stream, null, options)
                options.outWidth > 0 && options.outHeight > 0
            } ?: false
        } catch (e: Exception) {
            // Failing to open or decode the URI counts as not an image.
            false
        }
    }

    /**
     * Reads up to [maxBytes] from [stream] without failing on short reads.
     * Returned array's size is the number of bytes actually available.
     */
    private fun readHeader(stream: InputStream, maxBytes: Int = 64): ByteArray {
        val buffer = ByteArray(maxBytes)
        var total = 0
        // InputStream.read blocks until at least one byte arrives or the stream ends, so the loop
        // always ends. A 10-byte stream yields 10 bytes, and a longer one yields exactly maxBytes.
        while (total < maxBytes) {
            val n = stream.read(buffer, total, maxBytes - total)
            if (n < 0) break
            total += n
        }
        // The array is trimmed so that its size is the count of real bytes, which the ftyp size
        // and offset checks rely on.
        return Arrays.copyOf(buffer, total)
    }

    /**
     * Stores an incoming file packet under the app's incoming directories,
     * falling back to the cache directory and then to a temp file.
     * Returns the absolute path, or null when the file is rejected.
     */
    @JvmStatic
    fun saveIncomingFile(context: Context, packet: NoghtehaFilePacket, senderId: String?): String? {
        // Packets above 1,047,552 bytes are refused before any quota work or disk access.
        if (packet.content.size > 1047552) {
            return null
        }
        // Per-sender folder named after the first 8 bytes of the sender id's SHA-256
        val folder: String? = senderId?.takeIf { !it.isBlank() }?.let { id ->
            val digest = MessageDigest.getInstance("SHA-256").digest(id.toByteArray(Charsets.UTF_8))
            // The folder name is 16 lowercase hex characters taken from the first 8 digest bytes,
            // so the same sender always maps to the same folder. A null or blank sender gets no
            // folder: its file lands directly in the incoming directory, and only the global quota
            // applies.
            digest.take(8).joinToString("") { "%02x".format(it) }
        }
        val incomingSize = packet.content.size.toLong()
        // Quotas include the new file. Each sender may hold at most 50 files and 10,485,760 bytes.
        // All incoming files together may hold at most 200 files and 52,428,800 bytes.
        val accepted: Boolean = try {
            val files = incomingFiles(context)
            var totalCount = files.size
            var totalBytes = 0L
            for (file in files) {
                totalBytes += file.length()
            }
            var senderFits = true
            if (folder != null) {
                // A sender's files are recognised by their parent directory name in either
                // incoming tree, and they are sorted oldest modification time first.
                val senderFiles = files.filter { it.parentFile?.name == folder }
                    .sortedWith(compareBy { it.lastModified() })
                var senderCount = senderFiles.size
                var senderBytes = 0L
                for (file in senderFiles) {
                    senderBytes += file.length()
                }
                // Delete the sender's files in order until the new one fits the sender quota
                var index = 0
                // Deletes from the oldest file until the sender quota holds or no files remain.
                // Example: a sender with 50 files and room in bytes loses its oldest file, leaving
                // 49 + 1 = 50. A file that fails to delete is skipped without changing any count.
                // Each successful deletion also lowers the global totals.
                while (!(senderCount + 1 <= 50 && senderBytes + incomingSize <= 10485760L) && index < senderFiles.size) {
                    val file = senderFiles[index]
                    val length = file.length()
                    if (file.deleteRecursively()) {
                        senderCount--
                        senderBytes -= length
                        totalCount--
                        totalBytes -= length
                    }
                    index++
                }
                // Stays false when the deletions could not make room for the sender.
                senderFits = senderCount + 1 <= 50 && senderBytes + incomingSize <= 10485760L
            }
            // The global limits never trigger deletions; they only refuse the file.
            senderFits && totalCount + 1 <= 200 && totalBytes + incomingSize <= 52428800L
        } catch (e: Exception) {
            // If listing or measuring the files throws, the file is accepted without any quota
            // check.
            true
        }
        if (!accepted) {
            return null
        }
        val mimeType = packet.mimeType.lowercase()
        val isImage = mimeType.startsWith("image/")
        // The images or files directory is chosen by the packet's declared MIME type, not by the
        // file's bytes.
        var directory = File(context.filesDir, if (isImage) "images/incoming" else "files/incoming")
        if (folder != null) {
            directory = File(directory, folder)
        }
        directory.mkdirs()
        val fileName = packet.fileName.takeIf { !it.isBlank() } ?: if (isImage) "img" else "file"
        // Control characters and the characters <>:"/\|?* become underscores, so "a/b.png" becomes
        // "a_b.png" and the name cannot reach into subdirectories.
        var safeName = Regex("[\\x00-\\x1F<>:\"/\\\\|?*]").replace(fileName, "_")
        if (safeName.isEmpty()) {
            safeName = if (isImage) "img" else "file"
        }
        // The extension is added only when the name has no dot. Example: "photo" sent as image/png
        // becomes "photo.png". Unknown image types get ".jpg" and other unknown types get ".bin".
        val extension = when (mimeType.lowercase()) {
            "image/jpeg" -> ".jpg"
            "image/webp" -> ".webp"
            "application/pdf" -> ".pdf"
            "image/jpg" -> ".jpg"
            "image/png" -> ".png"
            "text/plain" -> ".txt"
            else -> if (!isImage) ".bin" else ".jpg"
        }
        if (!safeName.contains('.')) {
            safeName += extension
        }
        var uniqueName = safeName
        var counter = 1
        // Each candidate is built from safeName, so "a.txt" tries "a (1).txt" and then "a
        // (2).txt". A name whose only dot comes first, such as ".env", becomes ".env (1)".
        while (File(directory, uniqueName).exists()) {
            if (counter >= Int.MAX_VALUE) {
                throw IOException("Cannot create unique file name for: $safeName")
            }
            val dot = safeName.lastIndexOf('.')
            uniqueName = if (dot > 0) {
                safeName.substring(0, dot) + " (" + counter + ")" + safeName.substring(dot)
            } else {
                "$safeName ($counter)"
            }
            counter++
        }
        try {
            val target = File(directory, uniqueName)
            val basePath = directory.canonicalPath
            val targetPath = target.canonicalPath
            // Canonical paths are compared so that the target must resolve inside the chosen
            // directory. A mismatch returns null without trying the cache or temp locations.
            if (!targetPath.startsWith(basePath)) {
                throw SecurityException("Path traversal attempt detected: $uniqueName")
            }
            // A write failure other than SecurityException falls through to the cache directory
            // below.
            FileOutputStream(target).use { it.write(packet.content) }
            return target.absolutePath
        } catch (e: SecurityException) {
            return null
        } catch (e: Exception) {
            // Fall back to the cache directory
        }
        // The cache copy goes in the cache root, without the per-sender folder. Its candidate
        // names are numbered from uniqueName, so "a (1).txt" may become "a (1) (1).txt".
        var cacheName = uniqueName
        var cacheCounter = 1
        try {
            while (File(context.cacheDir, cacheName).exists()) {
                if (cacheCounter >= Int.MAX_VALUE) {
                    throw IOException("Cannot create unique file name for: $uniqueName")
                }
                val dot = uniqueName.lastIndexOf('.')
                cacheName = if (dot > 0) {
                    uniqueName.substring(0, dot) + " (" + cacheCounter + ")" + uniqueName.substring(dot)
                } else {
                    "$uniqueName ($cacheCounter)"
                }
                cacheCounter++
            }
            val target = File(context.cacheDir, cacheName)
            val basePath = context.cacheDir.canonicalPath
            val targetPath = target.canonicalPath
            if (!targetPath.startsWith(basePath)) {
                throw SecurityException("Path traversal attempt detected: $cacheName")
            }
            FileOutputStream(target).use { it.write(packet.content) }
            return target.absolutePath
        } catch (e: SecurityException) {
            return null
        } catch (e: Exception) {
            // Fall back to a temp file
        }
        // This last fallback has no try around it, so its exceptions reach the caller.
        // createTempFile puts a generated part between the prefix and the suffix.
        val temp = File.createTempFile(if (isImage) "img_" else "file_", if (isImage) ".jpg" else ".bin")
        temp.writeBytes(packet.content)
        return temp.absolutePath
    }

    /** Map a derived [NoghtehaMessageType] from a MIME type string. */
    @JvmStatic
    fun messageTypeFor(mimeType: String): NoghtehaMessageType {
        // Example: "video/mp4" and "application/pdf" both give File; only the image/ and audio/
        // prefixes map elsewhere.
        val mime = mimeType.lowercase()
        return when {
            mime.startsWith("image/") -> NoghtehaMessageType.Image
            mime.startsWith("audio/") -> NoghtehaMessageType.Audio
            else -> NoghtehaMessageType.File
        }
    }

    /**
     * Produces a unique file name for a content URI.
     *
     * The name uses a random UUID stem and keeps only a short,
     * sanitized extension.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun fileNameFor(context: Context, uri: Uri): String {
        val displayName = queryDisplayName(context, uri)
        // The text after the display name's last dot is cleaned by extensionOf. A name without a
        // dot gives an empty string, and so null.
        var extension = if (displayName != null) extensionOf(displayName.substringAfterLast('.', "")) else null
        if (extension == null) {
            val type = try {
                context.contentResolver.getType(uri)
            } catch (e: Exception) {
                null
            }
            // When the name yields no extension, the provider's MIME type supplies one, cleaned
            // the same way; failing both, the extension is "bin".
            val mimeExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
            extension = (if (mimeExtension != null) extensionOf(mimeExtension) else null) ?: "bin"
        }
        // The stem is 12 hex characters of a random UUID, for example "file_3f2a9c1b7d4e.pdf"; the
        // display name's stem is never used.
        val stem = UUID.randomUUID().toString().replace("-", "").take(12)
        return "file_$stem.$extension"
    }

    /** Resolve a `_display_name` filename from a content URI, or null. */
    @JvmStatic
    fun queryDisplayName(context: Context, uri: Uri): String? {
        return try {
            // A provider that returns no cursor, lacks the display-name column or has no rows
            // gives null. Only the first row is read, and use closes the cursor.
            val cursor = context.contentResolver.query(uri, null, null, null, null) ?: return null
            cursor.use {
                val index = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && it.moveToFirst()) it.getString(index)
                else null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Maps a file name's extension to a MIME type.
     */
    @JvmStatic
    fun mimeTypeFromExtension(fileName: String): String =
        when (fileName.substringAfterLast('.', "").lowercase()) {
            "jpg", "jpeg" -> "image/jpeg"
            "png" -> "image/png"
            "gif" -> "image/gif"
            "bmp" -> "image/bmp"
            "webp" -> "image/webp"
            "heic" -> "image/heic"
            "heif" -> "image/heif"
            "svg" -> "image/svg+xml"
            "pdf" -> "application/pdf"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "txt" -> "text/plain"
            "csv" -> "text/csv"
            "json" -> "application/json"
            "xml" -> "application/xml"
            "mp3" -> "audio/mpeg"
            "aac" -> "audio/aac"
            "ogg", "oga" -> "audio/ogg"
            "wav" -> "audio/wav"
            "flac" -> "audio/flac"
            "m4a" -> "audio/mp4"
            "mp4" -> "video/mp4"
            "avi" -> "video/x-msvideo"
            "mov" -> "video/quicktime"
            "webm" -> "video/webm"
            "ogv" -> "video/ogg"
            "zip" -> "application/zip"
            "rar" -> "application/vnd.rar"
            "7z" -> "application/x-7z-compressed"
            "html", "htm" -> "text/html"
            else -> "application/octet-stream"
        }

    /**
     * Copies the content behind [uri] into the outgoing files directory and
     * returns the copy's absolute path, or null when it is too large or fails.
     */
    @JvmStatic
    fun copyForSending(context: Context, uri: Uri, originalName: String?): String? {
        try {
            // The file descriptor is closed by use. With no descriptor the size is -1, which is
            // also what a descriptor reports when its size is unknown, and neither case stops the
            // copy.
            val size = context.contentResolver.openFileDescriptor(uri, "r")?.use { it.statSize } ?: -1L
            // Larger sources are refused before anything is written.
            if (size > 1047552L) {
                return null
            }
            val stream = context.contentResolver.openInputStream(uri) ?: return null
            val name = originalName ?: queryDisplayName(context, uri)
            val invalidChars = Regex("[\\x00-\\x1F<>:\"/\\\\|?*]")
            var extension: String? = null
            if (name != null) {
                // The extension is everything after the last dot, with invalid characters replaced
                // and no length limit. A name without a dot gives "", which is treated as no
                // extension.
                extension = invalidChars.replace(name.substringAfterLast('.', ""), "_")
                if (extension.isBlank()) {
                    extension = null
                }
            }
            if (extension == null) {
                val type = try {
                    context.contentResolver.getType(uri)
                } catch (e: Exception) {
                    null
                }
                extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "bin"
            }
            var baseName = "file"
            if (name != null) {
                // The base name is at most 64 characters before the last dot, sanitized. "IMG
                // 1.jpeg" gives base "IMG 1" and extension "jpeg". ".env" gives an empty base,
                // which becomes "file", so the result is "file.env".
                val sanitized = invalidChars.replace(name.substringBeforeLast('.').take(64), "_")
                if (sanitized.isNotEmpty()) {
                    baseName = sanitized
                }
            }
            val fullName = if (!extension.isBlank()) "$baseName.$extension" else baseName
            val outgoing = File(context.filesDir, "files/outgoing")
            if (!outgoing.exists()) {
                outgoing.mkdirs()
            }
            var file = File(outgoing, fullName)
            if (file.exists()) {
                val suffix = if (!extension.isBlank()) ".$extension" else ""
                var counter = 1
                // Collisions put " (n)" before the extension: "IMG 1.jpeg", then "IMG 1 (1).jpeg",
                // then "IMG 1 (2).jpeg".
                while (file.exists()) {
                    if (counter >= Int.MAX_VALUE) {
                        throw IOException("Cannot create unique file name for: $baseName")
                    }
                    file = File(outgoing, "$baseName ($counter)$suffix")
                    counter++
                }
            }
            try {
                stream.use { input ->
                    FileOutputStream(file).use { output -> input.copyTo(output) }
                }
            } catch (e: Exception) {
                // A partly written copy is removed before the error is rethrown, so files/outgoing
                // keeps no truncated file. The outer catch then logs and returns null.
                runCatching { file.deleteRecursively() }
                throw e
            }
            return file.absolutePath
        } catch (e: Exception) {
            bX.k("FileUtils", "CRITICAL: Failed to copy file for sending", e)
            return null
        }
    }

    /** Keeps only `a-z` and `0-9` of the lower-cased extension, at most 10 characters; null if nothing is left. */
    @JvmStatic
    @Throws(IOException::class)
    fun extensionOf(extension: String): String? {
        val lower = extension.lowercase()
        val builder = StringBuilder()
        // Examples: "MP4?x=1" becomes "mp4x1", "tar.gz" becomes "targz", and "!!" gives null.
        for (ch in lower) {
            if (ch in 'a'..'z' || ch in '0'..'9') {
                builder.append(ch)
            }
        }
        val cleaned = builder.toString().take(10)
        return if (cleaned.isEmpty()) null else cleaned
    }

    /** All regular files below the incoming image and file directories. */
    @JvmStatic
    fun incomingFiles(context: Context): ArrayList<File> {
        val directories = listOf(
            File(context.filesDir, "images/incoming"),
            File(context.filesDir, "files/incoming")
        )
        val files = ArrayList<File>()
        for (directory in directories) {
            // walkTopDown descends into the per-sender subfolders. Filtering on isFile drops
            // directories, and a missing incoming directory adds nothing.
            files.addAll(directory.walkTopDown().filter { it.isFile }.toList())
        }
        return files
    }

    // Outgoing images, downscaled and stripped of EXIF metadata (moved from ImageUtils.kt's
    // companion, where these stood beside unrelated library fragments).
    @JvmField val EXIF_TAGS = arrayOf("GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef", "GPSAltitude", "GPSAltitudeRef", "GPSTimeStamp", "GPSDateStamp", "GPSSpeed", "GPSSpeedRef", "GPSTrack", "GPSTrackRef", "GPSImgDirection", "GPSImgDirectionRef", "GPSMapDatum", "GPSDestLatitude", "GPSDestLatitudeRef", "GPSDestLongitude", "GPSDestLongitudeRef", "GPSDestBearing", "GPSDestBearingRef", "GPSDestDistance", "GPSDestDistanceRef", "GPSProcessingMethod", "GPSAreaInformation", "GPSDOP", "GPSMeasureMode", "GPSSatellites", "GPSStatus", "GPSVersionID", "Make", "Model", "Software", "LensMake", "LensModel", "LensSerialNumber", "LensSpecification", "BodySerialNumber", "CameraOwnerName", "DateTime", "DateTimeOriginal", "DateTimeDigitized", "OffsetTime", "OffsetTimeOriginal", "OffsetTimeDigitized", "SubSecTime", "SubSecTimeOriginal", "SubSecTimeDigitized", "ImageDescription", "UserComment", "Artist", "Copyright", "ImageUniqueID", "ExifVersion", "ThumbnailImageLength", "ThumbnailImageWidth", "MakerNote")

    /**
     * With inJustDecodeBounds set, only the size fields are filled and no pixels are allocated. A
     * file that does not decode still returns the options, with non-positive sizes, so callers
     * must check them.
     */
    @JvmStatic
    fun readBoundsFromFile(p: String): BitmapFactory.Options? = try {
        BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(p, it) }
    } catch (e: OutOfMemoryError) {
        System.gc(); null
    } catch (e: Exception) {
        LogHelper.log("Failed to decode bounds from file: ", e.message, "msg"); null
    }

    // Maps an EXIF orientation code to clockwise rotation degrees
    @JvmStatic
    fun readRotationFromPath(p: String): Int = try { rotationDegrees(ExifReader(p).orientation()) } catch (e: OutOfMemoryError) { System.gc(); 0 } catch (e: Exception) { LogHelper.log("Failed to read EXIF rotation from path: ", e.message, "msg"); 0 }

    @JvmStatic
    fun calculateInSampleSize(o: BitmapFactory.Options, rW: Int, rH: Int): Int {
        // Doubles the sample size while both halved dimensions, divided by it, stay at least the
        // requested size, so neither decoded side falls below the request. Example: 4000x3000 with
        // 512x512: 1500 and 2000 pass, giving 2; 750 and 1000 pass, giving 4; 375 fails, so the
        // result is 4 and the decode is about 1000x750.
        val (h, w) = o.outHeight to o.outWidth; var s = 1
        // An image already within the request keeps sample size 1 and decodes at full size.
        if (h > rH || w > rW) {
            val hH = h / 2; val hW = w / 2
            while (hH / s >= rH && hW / s >= rW) s *= 2
        }
        return s
    }

    @JvmStatic
    fun readBoundsFromUri(r: ContentResolver, u: Uri): BitmapFactory.Options? = try {
        // A URI that cannot be opened gives null, and use closes the stream after the bounds are
        // read.
        r.openInputStream(u)?.use { BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { o -> BitmapFactory.decodeStream(it, null, o) } }
    } catch (e: OutOfMemoryError) {
        System.gc(); null
    } catch (e: Exception) {
        LogHelper.log("Failed to decode bounds from URI: ", e.message, "msg"); null
    }

    @JvmStatic
    fun saveDownscaledImage(c: Context, u: Uri): String? {
        return try {
            val r = c.contentResolver
            // Rotation is read from its own stream because EXIF reading consumes it. The bounds
            // and the pixels each open the URI again, three opens in all.
            val rotation = r.openInputStream(u)?.use {
                try {
                    rotationDegrees(ExifReader(it).orientation())
                } catch (e: OutOfMemoryError) {
                    System.gc(); 0
                } catch (e: Exception) {
                    // unreadable EXIF data leaves the image unrotated
                    0
                }
            } ?: 0
            // An undecodable image, with non-positive bounds, stops here with null before any
            // pixel memory is allocated.
            val opt = readBoundsFromUri(r, u)?.takeIf { it.outWidth > 0 && it.outHeight > 0 } ?: return null
            val bmO = BitmapFactory.Options().apply { inSampleSize = calculateInSampleSize(opt, 512, 512) }
            val bitmap = r.openInputStream(u)?.use { BitmapFactory.decodeStream(it, null, bmO) } ?: return null
            val bmR = if (rotation != 0) rotateBitmap(bitmap, rotation) else bitmap
            val bW = bmR.width; val bH = bmR.height
            // After sampling and rotation, the longer side is scaled to 512, and coerceAtLeast(1f)
            // keeps small images from being enlarged. Example: 1000x750 gives a scale of 1.953125,
            // so the result is 512x384.
            val scale = (max(bW, bH).toFloat() / 512).coerceAtLeast(1f)
            val nW = max((bW / scale).toInt(), 1); val nH = max((bH / scale).toInt(), 1)
            val bmS = if (scale > 1f) Bitmap.createScaledBitmap(bmR, nW, nH, true) else bmR
            val oDir = File(c.filesDir, "images/outgoing").apply { mkdirs() }
            val file = File(oDir, "img_${UUID.randomUUID()}.jpg")
            try {
                // The JPEG is written at quality 85. A false result from compress becomes an
                // IOException, so the partial file is deleted before the error reaches the outer
                // catch, which logs and returns null.
                if (FileOutputStream(file).use { bmS.compress(Bitmap.CompressFormat.JPEG, 85, it) } != true) throw IOException("JPEG encoding failed")
            } catch (e: Throwable) {
                runCatching { SecureFileUtil.secureDelete(file) }
                throw e
            }
            val path = file.absolutePath
            // stripExifMetadata only logs its own failures, so the path is returned either way.
            stripExifMetadata(path)
            // recycling is best-effort; failures are ignored
            if (bmR !== bitmap) {
                try { bitmap.recycle() } catch (e: Exception) { }
            }
            if (bmS !== bmR) {
                try { bmR.recycle() } catch (e: Exception) { }
            }
            try { bmS.recycle() } catch (e: Exception) { }
            path
        } catch (e: OutOfMemoryError) {
            System.gc()
            null
        } catch (e: Exception) {
            LogHelper.log("Failed to downscale and save image from URI: ", e.message, "msg")
            null
        }
    }

    // Maps an EXIF orientation code to clockwise rotation degrees
    @JvmStatic
    fun rotationDegrees(o: Int): Int = when (o) {
        // Example: orientation 6 gives 90, which rotateBitmap applies with postRotate as a
        // clockwise turn. Codes 1, 2 and 4, a missing tag and unknown values all give 0.
        5, 6 -> 90
        3 -> 180
        7, 8 -> 270
        else -> 0
    }

    @JvmStatic
    fun rotateBitmap(b: Bitmap, d: Int): Bitmap {
        val rotated = try {
            // The matrix rotation yields a new bitmap whose width and height are swapped for 90
            // and 270 degrees; passing true enables filtering while resampling.
            Bitmap.createBitmap(b, 0, 0, b.width, b.height, Matrix().apply { postRotate(d.toFloat()) }, true)
        } catch (e: OutOfMemoryError) {
            // On failure the unrotated source is returned, and the caller gets no sign that
            // rotation failed.
            System.gc(); b
        } catch (e: Exception) {
            // rotation failed; keep the source bitmap
            b
        }
        // The source is recycled only once a new bitmap exists, so after this call callers must
        // use only the returned bitmap.
        if (rotated !== b) {
            try {
                b.recycle()
            } catch (e: Exception) {
                LogHelper.log("Failed to recycle source bitmap after rotation: ", e.message, "msg")
            }
        }
        return rotated
    }

    @JvmStatic
    fun stripExifMetadata(p: String) {
        try {
            ExifReader(p).run {
                // Setting each listed tag to null removes it, and save writes the changes back
                // into the file in place.
                for (t in EXIF_TAGS) clearAttribute(t)
                clearAttribute("ThumbnailImageLength")
                clearAttribute("ThumbnailImageWidth")
                save()
            }
        } catch (e: OutOfMemoryError) {
            System.gc()
        } catch (e: Exception) {
            LogHelper.log("Failed to strip EXIF metadata: ", e.message, "msg")
        }
    }
}

/** The EXIF orientation code; 1 (normal) when the tag is missing. */
private fun ExifReader.orientation(): Int = getAttributeInt(ExifReader.TAG_ORIENTATION, ExifReader.ORIENTATION_NORMAL)

/** Removes the tag from the metadata written by save(). */
private fun ExifReader.clearAttribute(tag: String) = setAttribute(tag, null)

/** Writes the changed metadata back into the image file. */
private fun ExifReader.save() = saveAttributes()
