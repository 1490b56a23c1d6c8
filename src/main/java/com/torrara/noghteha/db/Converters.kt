/*
 * Room converters that store ConversationType as its enum name and read it back by that name.
 */
package com.torrara.noghteha.db

import androidx.room.TypeConverter
import com.torrara.noghteha.db.entity.ConversationType
import unnamed.Logger2

class Converters {
    @TypeConverter
    fun fromConversationType(type: ConversationType): String {
        return type.name
    }

    @TypeConverter
    fun toConversationType(value: String): ConversationType {
        return try {
            // A stored name absent from the enum is logged and read as CHANNEL instead of
            // throwing.
            ConversationType.valueOf(value)
        } catch (e: IllegalArgumentException) {
            Logger2.logJoined("Unknown conversation type: ", value, ", defaulting to CHANNEL", "msg")
            ConversationType.CHANNEL
        }
    }
}
