package com.torrara.noghteha.model

import com.torrara.noghteha.model.DeliveryStatus.Carried
import com.torrara.noghteha.model.DeliveryStatus.Delivered
import com.torrara.noghteha.model.DeliveryStatus.Failed
import com.torrara.noghteha.model.DeliveryStatus.PartiallyDelivered
import com.torrara.noghteha.model.DeliveryStatus.Queued
import com.torrara.noghteha.model.DeliveryStatus.Read
import com.torrara.noghteha.model.DeliveryStatus.Sending
import com.torrara.noghteha.model.DeliveryStatus.Sent

/**
 * Ranking and persistence rules for [DeliveryStatus]. An incoming status replaces the existing
 * one only when its rank is >= the existing rank, apart from the exceptions in [shouldApply].
 */
object DeliveryStatusRanking {
    private const val RANK_FAILED = -1
    private const val RANK_QUEUED = 0
    private const val RANK_SENDING = 1
    /**
     * Below Sent, so a partial count never overwrites Sent or later states.
     */
    private const val RANK_PARTIALLY_DELIVERED = 2
    private const val RANK_SENT = 3
    private const val RANK_CARRIED = 4
    private const val RANK_DELIVERED = 5
    private const val RANK_READ = 6

    fun rank(status: DeliveryStatus): Int =
        when (status) {
            is Failed -> RANK_FAILED
            is Queued -> RANK_QUEUED
            is Sending -> RANK_SENDING
            is PartiallyDelivered -> RANK_PARTIALLY_DELIVERED
            is Sent -> RANK_SENT
            is Carried -> RANK_CARRIED
            is Delivered -> RANK_DELIVERED
            is Read -> RANK_READ
        }

    fun isConfirmed(status: DeliveryStatus?): Boolean =
        (status is Delivered) || (status is Read)

    /**
     * Whether [incoming] may replace [existing].
     *
     * - [Failed] applies unless [existing] is confirmed (Delivered/Read) or [Carried].
     * - After [Failed], anything except [PartiallyDelivered] applies.
     * - [Queued] may replace [Carried].
     */
    fun shouldApply(existing: DeliveryStatus?, incoming: DeliveryStatus): Boolean {
        if (existing == null) {
            return true
        }
        // Failed still overwrites Sent or PartiallyDelivered, but never Carried, Delivered or
        // Read.
        if (incoming is Failed) {
            return !isConfirmed(existing) && existing !is Carried
        }
        // Rank is ignored here, so a retry's Queued can replace Failed, but a partial count cannot
        // clear it.
        if (existing is Failed) {
            return incoming !is PartiallyDelivered
        }
        if (existing is Carried && incoming is Queued) {
            return true
        }
        // Equal ranks apply, so a later Delivered or Read replaces an earlier one with its new
        // name and time.
        return rank(incoming) >= rank(existing)
    }

    /**
     * Whether a status is worth persisting; [PartiallyDelivered] is not.
     */
    fun isWorthPersisting(status: DeliveryStatus): Boolean =
        status !is PartiallyDelivered
}
