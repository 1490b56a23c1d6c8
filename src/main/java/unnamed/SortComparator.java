/*
 * A single Comparator class serves many orderings, and kind picks one at construction. Each branch
 * casts its arguments to the type it expects, so a comparator may only be given elements of that
 * type. Most branches pass a field of a Map.Entry's value or key, or of the item itself, to
 * ComparatorFactory.compareValues. Branches that pass the second argument first produce descending
 * order.
 */
package unnamed;

import android.view.View;

import coil3.util.FetcherServiceLoaderTarget;

import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Comparator whose ordering is selected by {@code kind}.
 */
public final class SortComparator implements Comparator {

   public final int kind;

   /**
    * Creates a new comparator.
    * @param kind the comparison strategy selector
    */
   public SortComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public int compare(Object arg1, Object arg2) {
      switch (kind) {
         case 0:
            // Entries are ordered by the fetchedAt of their cached relay lists, oldest first.
            return ComparatorFactory.compareValues(((CachedRelayList)
                  ((Map.Entry) arg1).getValue()).fetchedAt,
               ((CachedRelayList) ((Map.Entry) arg2).getValue()).fetchedAt);

         case 1:
            return ComparatorFactory.compareValues((Long) ((Map.Entry) arg1).getValue(),
               (Long) ((Map.Entry) arg2).getValue());

         case 2: {
            // Each timestamp is read while holding the lock of its entry.
            Map.Entry entry = (Map.Entry) arg1;
            Object value = entry.getValue();
            Long first;
            // Each lock is taken and released before the next, so two comparisons never hold both
            // locks at once.
            synchronized (value) {
               first = ((TimedEntry) entry.getValue()).timestamp;
            }
            Map.Entry entry1 = (Map.Entry) arg2;
            Object value1 = entry1.getValue();
            Long second;
            synchronized (value1) {
               second = ((TimedEntry) entry1.getValue()).timestamp;
            }
            return ComparatorFactory.compareValues(first, second);
         }

         case 3:
            // Peers are ordered by lastSeen, oldest first; kind 4 reverses this.
            return ComparatorFactory.compareValues(
               ((PeerInfo) ((Map.Entry) arg1).getValue()).lastSeen,
               ((PeerInfo) ((Map.Entry) arg2).getValue()).lastSeen);

         case 4:
            // Sort by lastSeen descending (most recent first)
            return ComparatorFactory.compareValues(
               ((PeerInfo) ((Map.Entry) arg2).getValue()).lastSeen,
               ((PeerInfo) ((Map.Entry) arg1).getValue()).lastSeen);

         case 5: {
            OrderedItem var8 = (OrderedItem) arg1;
            OrderedItem var11 = (OrderedItem) arg2;
            // Plain difference of orders, e.g. 2 and 5 give -3, so the first item sorts first.
            return var8.order - var11.order;
         }

         case 6:
            // Highest weight first
            return ComparatorFactory.compareValues(((FetcherServiceLoaderTarget) arg2).priority(),
               ((FetcherServiceLoaderTarget) arg1).priority());

         case 7:
            // This kind never compares; it always throws what TextHelpers.unexpected builds from
            // the second argument.
            throw TextHelpers.unexpected(arg2);

         case 8:
            // Integer keys in ascending order; kind 9 is identical, as are kinds 1 and 10 and
            // kinds 12 and 13.
            return ComparatorFactory.compareValues((Integer) ((Map.Entry) arg1).getKey(),
               (Integer) ((Map.Entry) arg2).getKey());

         case 9:
            return ComparatorFactory.compareValues((Integer) ((Map.Entry) arg1).getKey(),
               (Integer) ((Map.Entry) arg2).getKey());

         case 10:
            return ComparatorFactory.compareValues((Long) ((Map.Entry) arg1).getValue(),
               (Long) ((Map.Entry) arg2).getValue());

         case 11:
            // Highest count first
            return ComparatorFactory.compareValues(((AtomicInteger) ((Map.Entry) arg2).getValue()).get(),
               ((AtomicInteger) ((Map.Entry) arg1).getValue()).get());

         case 12:
            return ComparatorFactory.compareValues(((RankedItem) arg1).rank, ((RankedItem) arg2).rank);

         case 13:
            return ComparatorFactory.compareValues(((RankedItem) arg1).rank, ((RankedItem) arg2).rank);

         case 14:
            // Items are ordered by score, lowest first; kind 15 orders by width in the same way.
            return ComparatorFactory.compareValues(((ScoredItem) arg1).score, ((ScoredItem) arg2).score);

         case 15:
            return ComparatorFactory.compareValues(((WidthEntry) arg1).width, ((WidthEntry) arg2).width);

         case 16: {
            // Views from top to bottom
            View view = (View) arg1;
            View view1 = (View) arg2;
            // E.g. tops of 40 and 100 give -60, so the upper view sorts first.
            return view.getTop() - view1.getTop();
         }

         default:
            // Any kind not listed above, including a negative one, orders items by priority,
            // lowest first.
            return ComparatorFactory.compareValues(((PriorityItem) arg1).priority, ((PriorityItem) arg2).priority);
      }
   }
}
