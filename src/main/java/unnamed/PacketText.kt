package unnamed

/** Lowercase hex of the bytes. */
fun ByteArray.toHex(): String = HexUtils.encodeHex(this)

/**
 * A nickname as received, without what is not part of the name: control characters, direction
 * marks, overrides and isolates, zero-width spaces and byte-order marks are dropped and the
 * surrounding spaces trimmed. The zero-width (non-)joiners that Persian and emoji need stay.
 */
fun String.trimMetadata(): String = filterNot { c ->
    Character.isISOControl(c) || c == '\u200B' || c == '\u200E' || c == '\u200F' ||
        c in '\u202A'..'\u202E' || c in '\u2066'..'\u2069' || c == '\uFEFF'
}.trim()
