/*
 * Models a message's parcelable delivery states, from queued and sending through sent, delivered,
 * read, partially delivered, carried or failed, and maps each to a short display label.
 */
package com.torrara.noghteha.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Per-message delivery state.
 */
sealed class DeliveryStatus : Parcelable {
    @Parcelize
    object Queued : DeliveryStatus()

    @Parcelize
    object Sending : DeliveryStatus()

    @Parcelize
    object Sent : DeliveryStatus()

    @Parcelize
    data class Delivered(val to: String, val at: Date) : DeliveryStatus()

    @Parcelize
    data class Read(val by: String, val at: Date) : DeliveryStatus()

    /**
     * Rendered as reached/total, so reached 2 with total 5 shows "Delivered to 2/5".
     */
    @Parcelize
    data class PartiallyDelivered(val reached: Int, val total: Int) : DeliveryStatus()

    // [unconfirmed] selects the "not confirmed" display text.
    @Parcelize
    data class Carried(val unconfirmed: Boolean = false) : DeliveryStatus()

    @Parcelize
    data class Failed(val reason: String) : DeliveryStatus()

    /**
     * The when names every subclass with no else branch, so a newly added status will not compile
     * until it gets a label here.
     */
    val displayText: String get() = when (this) {
        is Queued -> "Queued"
        is Sending -> "Sending..."
        is Sent -> "Sent"
        is Delivered -> "Delivered to $to"
        is Read -> "Read by $by"
        is Failed -> "Failed: $reason"
        is PartiallyDelivered -> "Delivered to $reached/$total"
        is Carried -> if (unconfirmed) "Carried, not confirmed" else "Carried by courier"
    }
}
