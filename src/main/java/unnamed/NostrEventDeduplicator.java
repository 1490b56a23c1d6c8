/*
 * Passes a Nostr event to the callback only the first time its id is seen. Seen ids are kept in an
 * LruBooleanCache sized from a capacity of 10000. The lookup and the insert run together under
 * lock, so two threads with the same id cannot both get through. The callback itself runs outside
 * the lock. Atomic counters track calls and duplicates for getStats.
 */
package unnamed;

import com.torrara.noghteha.nostr.NostrEvent;

import java.util.concurrent.atomic.AtomicLong;
import kotlin.jvm.functions.Function1;

public final class NostrEventDeduplicator {
   public static volatile NostrEventDeduplicator INSTANCE;
   public final int capacity;
   public final Object lock;
   public final LruBooleanCache seenIds;
   public final AtomicLong totalEvents;
   public final AtomicLong duplicateCount;
   public final AtomicLong evictionCount;
   public static final RelayUtils sharedCache = new RelayUtils(20);

   public NostrEventDeduplicator() {
      this.capacity = 10000;
      this.lock = new Object();
      // Initial map size for the capacity at a 0.75 load factor
      this.seenIds = new LruBooleanCache(this, 13334);
      this.totalEvents = new AtomicLong(0L);
      this.duplicateCount = new AtomicLong(0L);
      this.evictionCount = new AtomicLong(0L);
      hT.s(new StringBuilder("Initialized NostrEventDeduplicator with capacity: ").append(10000).toString(), "msg");
   }

   /**
    * After clear, every id is forgotten, so events seen before reach the callback again.
    */
   public final void clear() {
      synchronized (this.lock) {
         this.seenIds.clear();
         this.totalEvents.set(0L);
         this.duplicateCount.set(0L);
         this.evictionCount.set(0L);
      }
   }

   /**
    * The counters are read before the lock is taken, so they may differ slightly from the cache
    * size captured inside it. For example, 25 duplicates out of 1000 events gives a rate of 0.025,
    * and zero events gives 0.0 instead of a division by zero.
    */
   public final DeduplicationStats getStats() {
      long total = this.totalEvents.get();
      long duplicates = this.duplicateCount.get();
      long evictions = this.evictionCount.get();
      DeduplicationStats stats;
      synchronized (this.lock) {
         stats = new DeduplicationStats(this.capacity, this.seenIds.size(), total, duplicates, evictions,
               total > 0L ? (double) duplicates / total : 0.0);
      }
      return stats;
   }

   public final void deduplicate(NostrEvent event, Function1 callback) {
      hT.s(event, "event");
      String eventId = event.getId();
      hT.s(eventId, "eventId");
      // Every call counts here, duplicates included, before the lock is taken.
      this.totalEvents.incrementAndGet();
      synchronized (this.lock) {
         // Stored values are always Boolean.TRUE, so a non-null get means the id has already
         // passed.
         if (this.seenIds.get(eventId) != null) {
            long duplicates = this.duplicateCount.incrementAndGet();
            // Only every 100th duplicate is reported
            if (duplicates % 100 == 0L) {
               hT.s("Duplicate event detected: " + eventId + " (" + duplicates + " total duplicates)", "msg");
            }
            return;
         }
         this.seenIds.put(eventId, Boolean.TRUE);
      }
      callback.invoke(event);
   }
}
