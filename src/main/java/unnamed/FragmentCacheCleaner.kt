/*
 * Runs a periodic sweep over a FragmentManager's fragment bookkeeping while the scope stays
 * active. Every ten seconds it evicts fragment sets that are too old. It also drops per-sender
 * byte counts for senders with no activity record or none in ten minutes, and prunes recent keys
 * older than five minutes. Sets are removed through owner.removeFragmentSet, while sender and key
 * entries are removed straight from the owner's maps.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

internal class FragmentCacheCleaner(
	private val owner: FragmentManager,
) : suspend (CoroutineScope) -> Unit {
	// The shape FragmentManager launches it in: (owner, completion), the completion unused.
	constructor(owner: FragmentManager, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(owner)

	override suspend fun invoke(scope: CoroutineScope) = run(scope)

	suspend fun run(scope: CoroutineScope) {
		while (scope.isActive) {
			delay(10_000)
			val currentTime = System.currentTimeMillis()
			val completeTimeout = currentTime - 30_000
			val incompleteTimeout = currentTime - 180_000
			val fragmentSets = owner.fragmentSets
			val candidatesForEviction = LinkedHashMap<String, FragmentSetInfo>()
			val fragmentsBySet = owner.fragmentsBySetId
			fragmentSets.forEach { (setId, info) ->
				val fragmentMap = fragmentsBySet[setId]
				// A set with no fragment map, or one whose size differs from expectedCount, is
				// incomplete and gets 180 s instead of 30 s. A complete set stamped 60 s ago is
				// evicted; an incomplete one is not.
				val isIncomplete = fragmentMap == null || fragmentMap.size != info.expectedCount
				val effectiveTimeout = if (isIncomplete) incompleteTimeout else completeTimeout
				if (info.timestamp < effectiveTimeout) {
					candidatesForEviction[setId] = info
				}
			}
			// Removal starts only after the scan of fragmentSets has finished, so the maps are not
			// changed while being iterated.
			val setIdsToRemove = candidatesForEviction.entries.map { it.key }
			setIdsToRemove.forEach { setId ->
				val dRaw = fragmentSets[setId]
				val fragmentMap = fragmentsBySet[setId]
				val setIsIncomplete = fragmentMap == null || dRaw == null || fragmentMap.size != dRaw.expectedCount
				if (setIsIncomplete) {
					// A set already gone at this point reports age 0.
					val ageInSeconds = (currentTime - (dRaw?.timestamp ?: currentTime)) / 1000
					AppLog.log("Cleaning up incomplete fragment set $setId (age: ${ageInSeconds}s)")
				}
				owner.removeFragmentSet(setId)
			}
			if (setIdsToRemove.isNotEmpty()) {
				val cleanedCount = setIdsToRemove.size
				val memoryAfterCleanup = owner.bufferedBytes.get() / 1024
				AppLog.log("Cleaned up $cleanedCount old fragment sets, memory: ${memoryAfterCleanup}KB")
			}
			val senderCleanupThreshold = currentTime - 600_000
			var staleCount = 0
			// A sender with no lastActivity entry counts as stale and is removed too.
			owner.bufferedBytesBySender.keys.removeIf { senderId ->
				val bytesRaw = owner.lastActivityBySender.get(senderId)
				val isStale = bytesRaw == null || bytesRaw < senderCleanupThreshold
				if (isStale) {
					staleCount++
				}
				isStale
			}
			if (staleCount > 0) {
				AppLog.log("SECURITY: Cleaned up $staleCount stale peer memory entries")
			}
			val keyCleanupThreshold = currentTime - 300_000
			owner.recentKeys.entries.removeIf { it.value < keyCleanupThreshold }
		}
	}
}
