package com.torrara.noghteha.model

/**
 * Outcome of turning a [NoghtehaMessage] into its binary payload.
 */
sealed class MessageSerializationResult {
    class Success(val data: ByteArray) : MessageSerializationResult()

    // [reason] names the field that did not fit its length prefix.
    data class Failure(val reason: String) : MessageSerializationResult()
}
