package com.torrara.noghteha.model

/**
 * Kind of chat message. Stored by name, so constants must not be renamed.
 */
enum class NoghtehaMessageType {
    Message,
    Image,
    Audio,
    File,
}
