/*
 * Runs periodic upkeep for the link manager, pausing confirmTimeout before each pass. Each pass
 * copies the pending offers and active links under stateLock, then handles them outside that lock.
 * Offers with finished timeouts either abort their setup or have their actions applied. Active
 * links are removed once closed, or closed when their timestamps leave the allowed window or they
 * sit idle too long. The loop ends when no offers, links or setups remain, or when the scope is no
 * longer active.
 */
package unnamed

import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun FastLinkManager.trimLoop(scope: CoroutineScope) {
    if (!scope.isActive) return
    delay(confirmTimeout)
    while (true) {
        // The copies let the slower per-entry work below run without holding stateLock, so the
        // maps may change meanwhile.
        val (offers, active) = synchronized(stateLock) {
            pendingOffers.values.toList() to activeLinks.values.toList()
        }
        for (state in offers) {
            val finished = state.state.checkTimeouts()
            if (finished.isEmpty()) continue
            // A setup counts only while this offer is still one of its collectors; otherwise the
            // offer is treated as an ordinary completion.
            val setup = synchronized(stateLock) {
                val s = pendingSetups[state.address] ?: return@synchronized null
                if (!s.collectors.contains(state)) return@synchronized null
                s
            }
            // A timed-out offer with a live setup aborts that whole setup, and only the
            // RUN_FALLBACK flags from finished are applied first.
            if (setup != null && state.state.isTimedOut()) {
                val fallbackTasks = ArrayList<TaskFlag>()
                for (a in finished) if (a == TaskFlag.RUN_FALLBACK) fallbackTasks.add(a)
                applyActions(state, fallbackTasks)
                val reason = synchronized(state.state.lock) { state.state.reason }
                abortSetup(setup, reason)
            } else {
                if (setup != null) {
                    synchronized(stateLock) { setup.collectors.remove(state) }
                }
                applyActionsWithFallback(state, finished)
            }
        }
        for (entry in active) {
            val closed = entry.channel.lock.withLock { entry.channel.closed }
            if (closed) {
                removeLink(entry.address, entry.channel)
                continue
            }
            // Drop links whose incoming timestamps are out of the allowed window
            val drop = entry.channel.lock.withLock {
                val active = entry.channel.incoming ?: return@withLock false
                val now = (entry.channel.clock.get() as Number).toLong()
                // Example: now 100, lowBits 95 and lowLimit 10 give age 5, so the link stays; a
                // negative age, meaning a future timestamp, also drops it.
                val lowAge = now - active.lowBits
                val highAge = now - active.highBits
                if (lowAge < 0 || lowAge >= entry.channel.limits.lowLimit || highAge < 0 || highAge >= entry.channel.limits.highLimit) {
                    return@withLock true
                }
                false
            }
            if (drop) {
                entry.channel.close()
                continue
            }
            val link = entry.channel
            val idle = link.lock.withLock {
                // A negative idle age, from a clock behind lastActivity, also counts as idle.
                if (!link.closed && link.activeRequest == null && link.incoming == null && link.inFlight <= 0) {
                    val idleAge = (link.clock.get() as Number).toLong() - link.lastActivity
                    idleAge < 0 || idleAge >= link.limits.idleLimit
                } else {
                    false
                }
            }
            if (idle) {
                entry.channel.close()
            }
        }
        val shouldContinue = synchronized(stateLock) {
            val hasWork = pendingOffers.isNotEmpty() || activeLinks.isNotEmpty() || pendingSetups.isNotEmpty()
            // setupJob is cleared under the same lock that found no work, so the check and the
            // reset happen together.
            if (!hasWork) setupJob = null
            hasWork
        }
        if (!shouldContinue || !scope.isActive) break
        delay(confirmTimeout)
    }
}
