package com.torrara.noghteha.model

import java.util.Locale

/**
 * Nicknames that local notices use as their sender, which peers must not be able to take.
 */
object ReservedNicknames {
    private val RESERVED = setOf("system")

    // Matches ignoring case and surrounding spaces, so " System " is reserved too.
    fun isReserved(nickname: String): Boolean =
        nickname.trim().lowercase(Locale.ROOT) in RESERVED

    /**
     * A reserved nickname gets a trailing underscore ("system" becomes "system_"); any other
     * nickname is returned unchanged.
     */
    fun sanitizeIncoming(nickname: String): String =
        if (isReserved(nickname)) nickname.trim() + "_" else nickname
}
