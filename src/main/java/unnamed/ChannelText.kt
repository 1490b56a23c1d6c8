package unnamed

/**
 * The plaintext of an encrypted channel message as ChannelManager.encryptAndSend writes it: the
 * text, then a "\n__mentions__:" line (names joined by commas) and a "\n__sender__:" line (the
 * sender's nickname), each only when there is one.
 */
class ChannelText(plaintext: String) {
    @JvmField val text: String
    @JvmField val mentions: List<String>?
    @JvmField val sender: String?

    init {
        var rest = plaintext
        val senderAt = rest.lastIndexOf(SENDER)
        sender = if (senderAt < 0) null else rest.substring(senderAt + SENDER.length).also { rest = rest.substring(0, senderAt) }
        val mentionsAt = rest.lastIndexOf(MENTIONS)
        mentions = if (mentionsAt < 0) null else rest.substring(mentionsAt + MENTIONS.length).split(',').also { rest = rest.substring(0, mentionsAt) }
        text = rest
    }

    private companion object {
        const val SENDER = "\n__sender__:"
        const val MENTIONS = "\n__mentions__:"
    }
}
