package unnamed

/**
 * A file, image or voice note that could not be sent: error is the reason text (matched by the
 * chat screen's toast), filePath the file, maxSize the size limit text for "File is too large to send".
 */
data class FileSendFailure(val error: String?, val filePath: String?, val maxSize: String?)
