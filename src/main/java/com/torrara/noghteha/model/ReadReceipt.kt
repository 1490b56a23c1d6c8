package com.torrara.noghteha.model

/**
 * Notice that the message [originalMessageID] was read, optionally naming the reader.
 */
data class ReadReceipt(
    val originalMessageID: String,
    val readerID: String? = null,
) {
    /**
     * For Java callers passing a Kotlin default mask: bit 1 set gives [readerID] its default. The
     * last argument is ignored.
     */
    constructor(originalMessageID: String, readerID: String?, defaults: Int, unused: Any?) :
        this(originalMessageID, if (defaults and 0x2 != 0) null else readerID)
}
