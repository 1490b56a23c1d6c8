/*
 * Checks the rules DeliveryStatusRanking uses to let a new delivery status replace the current
 * one. Any status replaces null. A higher or equal rank replaces a lower one, and a downgrade is
 * refused. Failed and Carried follow their own cases, and partial delivery counts are never
 * stored.
 */
package com.torrara.noghteha.model

import java.util.Date
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DeliveryStatusRankingTest {
    /**
     * The two dates differ only so that each status is a distinct value.
     */
    private val delivered = DeliveryStatus.Delivered("bob", Date(1))
    private val read = DeliveryStatus.Read("bob", Date(2))
    private val failed = DeliveryStatus.Failed("timeout")
    private val partial = DeliveryStatus.PartiallyDelivered(2, 5)
    private val carried = DeliveryStatus.Carried()

    @Test
    fun higherOrEqualRankReplacesLowerNeverTheReverse() {
        assertTrue(DeliveryStatusRanking.shouldApply(null, DeliveryStatus.Queued))
        assertTrue(DeliveryStatusRanking.shouldApply(DeliveryStatus.Sent, delivered))
        assertTrue(DeliveryStatusRanking.shouldApply(delivered, read))
        // Same rank, different reader: a second Read is accepted over the first.
        assertTrue(DeliveryStatusRanking.shouldApply(read, DeliveryStatus.Read("carol", Date(3))))
        assertFalse(DeliveryStatusRanking.shouldApply(read, delivered))
        // PartiallyDelivered does not replace Sent, so a partial count alone never moves the
        // status forward.
        assertFalse(DeliveryStatusRanking.shouldApply(DeliveryStatus.Sent, partial))
    }

    @Test
    fun failureAndCourierExceptions() {
        assertTrue(DeliveryStatusRanking.shouldApply(DeliveryStatus.Sent, failed))
        assertFalse(DeliveryStatusRanking.shouldApply(delivered, failed))
        assertFalse(DeliveryStatusRanking.shouldApply(carried, failed))
        // A failed message may go back to Queued for another attempt, but partial delivery cannot
        // replace Failed.
        assertTrue(DeliveryStatusRanking.shouldApply(failed, DeliveryStatus.Queued))
        assertFalse(DeliveryStatusRanking.shouldApply(failed, partial))
        assertTrue(DeliveryStatusRanking.shouldApply(carried, DeliveryStatus.Queued))
        // A carried message accepts Queued but not Sending.
        assertFalse(DeliveryStatusRanking.shouldApply(carried, DeliveryStatus.Sending))
    }

    @Test
    fun partialCountsAreNotPersisted() {
        assertFalse(DeliveryStatusRanking.isWorthPersisting(partial))
        assertTrue(DeliveryStatusRanking.isWorthPersisting(read))
    }
}
