/*
 * A single Comparator whose kind, fixed at construction, selects one of many unrelated orderings.
 * These cover focus targets by tree placement, semantics nodes by window bounds, layout nodes by
 * depth, views by elevation, strings after a prefix, and app records by rank, score, timestamp,
 * index or count. Kinds 0 to 28 each have a case, and every other value falls to the default,
 * which orders map entries by count. The five static fields share instances for kinds 0 to 4.
 * Cases that pass obj2 before obj reverse the order their helper gives.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.focus.FocusTraversalKt;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.core.view.ViewCompat;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SortingComparator implements Comparator {

    /**
     * Kind 0: focus targets in placement order along the layout tree.
     */
    public static final SortingComparator byTopSize = new SortingComparator(0);
    /**
     * Kind 1: semantics nodes by left, top, bottom, then right edge.
     */
    public static final SortingComparator byRect = new SortingComparator(1);
    /**
     * Kind 2: layout nodes, deepest first.
     */
    public static final SortingComparator byOrder = new SortingComparator(2);
    /**
     * Kind 3: semantics nodes, right edge first, mirroring kind 1.
     */
    public static final SortingComparator byDepth = new SortingComparator(3);
    /**
     * Kind 4: pairs by the top, then the bottom, of their first Rect.
     */
    public static final SortingComparator byPosition = new SortingComparator(4);
    public final int kind;
        public SortingComparator(int kind) {
            this.kind = kind;
        }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            // Targets eligible for focus search sort before the others. Two targets without
            // it, or two resolving to the same node, compare as 0.
            case 0: {
                // Each argument must be a FocusTargetNode, or the cast throws ClassCastException.
                FocusTargetNode first = (FocusTargetNode) obj;
                FocusTargetNode second = (FocusTargetNode) obj2;
                if (FocusTraversalKt.isEligibleForFocusSearch(first) && FocusTraversalKt.isEligibleForFocusSearch(second)) {
                    LayoutNode node = DelegatableNodeKt.requireLayoutNode(first);
                    LayoutNode node2 = DelegatableNodeKt.requireLayoutNode(second);
                    // Targets on the same layout node fall through to 0.
                    if (!Intrinsics.areEqual(node, node2)) {
                        // ancestor chains, root first
                        Object[] path = new LayoutNode[16];
                        int pathSize = 0;
                        // Each ancestor is shifted in at index 0, so for a node C under B under
                        // root A the path ends as [A, B, C].
                        for (; node != null; node = node.getParent$ui_release()) {
                            int required = pathSize + 1;
                            // When full, the array grows to twice its length or to the needed
                            // size, whichever is larger.
                            if (path.length < required) {
                                int length = path.length;
                                Object[] grown = new Object[Math.max(required, length * 2)];
                                System.arraycopy(path, 0, grown, 0, length);
                                path = grown;
                            }
                            if (pathSize != 0) {
                                System.arraycopy(path, 0, path, 1, pathSize);
                            }
                            path[0] = node;
                            pathSize++;
                        }
                        Object[] path2 = new LayoutNode[16];
                        int pathSize2 = 0;
                        for (; node2 != null; node2 = node2.getParent$ui_release()) {
                            int required = pathSize2 + 1;
                            if (path2.length < required) {
                                int length = path2.length;
                                Object[] grown = new Object[Math.max(required, length * 2)];
                                System.arraycopy(path2, 0, grown, 0, length);
                                path2 = grown;
                            }
                            if (pathSize2 != 0) {
                                System.arraycopy(path2, 0, path2, 1, pathSize2);
                            }
                            path2[0] = node2;
                            pathSize2++;
                        }
                        // Last index that exists in both chains.
                        int last = Math.min(pathSize - 1, pathSize2 - 1);
                        if (last >= 0) {
                            int level = 0;
                            while (true) {
                                // The first differing level holds either two nodes with the same
                                // parent one level up or, at level 0, two different roots, and
                                // their placement order decides. Paths [A, B, C] and [A, D] differ
                                // at level 1, so B and D are compared.
                                if (!Intrinsics.areEqual(path[level], path2[level])) {
                                    return Intrinsics.compare(((LayoutNode) path[level]).getPlaceOrder$ui_release(), ((LayoutNode) path2[level]).getPlaceOrder$ui_release());
                                }
                                if (level == last) {
                                    break;
                                }
                                level++;
                            }
                        }
                        // Reached when the shorter chain is a prefix of the longer one, meaning
                        // one node is an ancestor of the other.
                        throw new IllegalStateException("Could not find a common ancestor between the two FocusModifiers.");
                    }
                } else {
                    // Here at most one of the two is eligible.
                    if (FocusTraversalKt.isEligibleForFocusSearch(first)) {
                        return -1;
                    }
                    if (FocusTraversalKt.isEligibleForFocusSearch(second)) {
                        return 1;
                    }
                }
                return 0;
            }
            case 1: {
                SemanticsNode item = (SemanticsNode) obj;
                SemanticsNode item2 = (SemanticsNode) obj2;
                Rect bounds = item.getBoundsInWindow();
                Rect bounds2 = item2.getBoundsInWindow();
                // Float.compare orders -0.0 below 0.0 and NaN above every number, so each edge
                // comparison is a total order.
                int result = Float.compare(bounds.getLeft(), bounds2.getLeft());
                // Left edges 10 and 10 tie, so tops 5 and 8 decide and the result is -1.
                if (result == 0) {
                    result = Float.compare(bounds.getTop(), bounds2.getTop());
                    if (result == 0) {
                        result = Float.compare(bounds.getBottom(), bounds2.getBottom());
                        if (result == 0) {
                            result = Float.compare(bounds.getRight(), bounds2.getRight());
                        }
                    }
                }
                return result;
            }
            case 2: {
                LayoutNode node = (LayoutNode) obj;
                LayoutNode node2 = (LayoutNode) obj2;
                // obj2's depth goes first, so deeper nodes sort first; equal depths fall back to
                // hashCode, and only a hash collision between distinct nodes gives 0.
                int result = Intrinsics.compare(node2.getDepth$ui_release(), node.getDepth$ui_release());
                return result == 0 ? Intrinsics.compare(node.hashCode(), node2.hashCode()) : result;
            }
            case 3: {
                SemanticsNode item = (SemanticsNode) obj;
                SemanticsNode item2 = (SemanticsNode) obj2;
                Rect bounds = item.getBoundsInWindow();
                Rect bounds2 = item2.getBoundsInWindow();
                // Right edge descending, then top and bottom ascending, and left edge descending
                // last.
                int result = Float.compare(bounds2.getRight(), bounds.getRight());
                if (result == 0) {
                    result = Float.compare(bounds.getTop(), bounds2.getTop());
                    if (result == 0) {
                        result = Float.compare(bounds.getBottom(), bounds2.getBottom());
                        if (result == 0) {
                            result = Float.compare(bounds2.getLeft(), bounds.getLeft());
                        }
                    }
                }
                return result;
            }
            case 4: {
                Pair pair = (Pair) obj;
                Pair pair2 = (Pair) obj2;
                // The second element of each pair is ignored.
                int result = Float.compare(((Rect) pair.getFirst()).getTop(), ((Rect) pair2.getFirst()).getTop());
                return result == 0 ? Float.compare(((Rect) pair.getFirst()).getBottom(), ((Rect) pair2.getFirst()).getBottom()) : result;
            }
            // Kinds 5 and 6 order by sortKey the same way.
            case 5:
                return ComparisonHelper.compareValues(((SortKeyItem) obj).sortKey, ((SortKeyItem) obj2).sortKey);
            case 6:
                return ComparisonHelper.compareValues(((SortKeyItem) obj).sortKey, ((SortKeyItem) obj2).sortKey);
            case 7:
                // obj2 is passed first, so the rank order is reversed.
                return ComparisonHelper.compareValues(((PeerEntry) obj2).rank, ((PeerEntry) obj).rank);
            case 8: {
                String first = (String) obj;
                String second = (String) obj2;
                Intrinsics.checkNotNullParameter(first, "a");
                Intrinsics.checkNotNullParameter(second, "b");
                // Characters from index 4 up to the shorter length are compared; for "abcdX1" and
                // "wxyzX2" index 4 ties, and '1' before '2' gives -1.
                int min = Math.min(first.length(), second.length());
                // the first four characters are not compared
                for (int index = 4; index < min; index++) {
                    char ch = first.charAt(index);
                    char ch2 = second.charAt(index);
                    if (ch != ch2) {
                        return Intrinsics.compare(ch, ch2) < 0 ? -1 : 1;
                    }
                }
                // With no difference found, the shorter string goes first, so equal-length strings
                // that differ only in their first four characters compare as 0.
                int length = first.length();
                int length2 = second.length();
                if (length == length2) {
                    return 0;
                }
                return length < length2 ? -1 : 1;
            }
            case 9:
                // obj is passed first, so the helper's order is kept, unlike kind 7.
                return ComparisonHelper.compareValues(((IndexedEntry) obj).index, ((IndexedEntry) obj2).index);
            case 10: {
                View view = (View) obj;
                View view2 = (View) obj2;
                // ViewCompat's cached reflection field, read here only to load ViewCompat (private there)
                Field field = null;
                // ViewCompat.getZ gives elevation plus translationZ.
                float z = ViewCompat.getZ(view);
                float z2 = ViewCompat.getZ(view2);
                // Higher Z sorts first: z 4 against z2 2 returns -1, while equal values, or a NaN
                // on either side, return 0.
                int result = -1;
                if (!(z > z2)) {
                    result = z < z2 ? 1 : 0;
                }
                return result;
            }
            case 11:
                // Pairs are ordered by the timestamp of the EnvelopeEntry in their second element.
                return ComparisonHelper.compareValues(((EnvelopeEntry) ((Pair) obj).getSecond()).timestamp, ((EnvelopeEntry) ((Pair) obj2).getSecond()).timestamp);
            case 12:
                // Kinds 12, 15, 27 and 28 share this ordering, and each entry value must be a
                // Long.
                return ComparisonHelper.compareValues((Long) ((Map.Entry) obj).getValue(), (Long) ((Map.Entry) obj2).getValue());
            case 13: {
                LayoutNode node = (LayoutNode) obj;
                LayoutNode node2 = (LayoutNode) obj2;
                // Shallowest first, the reverse of kind 2, with the same hashCode tie-break.
                int result = Intrinsics.compare(node.getDepth$ui_release(), node2.getDepth$ui_release());
                return result == 0 ? Intrinsics.compare(node.hashCode(), node2.hashCode()) : result;
            }
            case 14:
                // File.lastModified returns 0 for a missing file or on an I/O error, so such files
                // sort as if dated at the epoch.
                return ComparisonHelper.compareValues(((File) obj).lastModified(), ((File) obj2).lastModified());
            case 15:
                return ComparisonHelper.compareValues((Long) ((Map.Entry) obj).getValue(), (Long) ((Map.Entry) obj2).getValue());
            case 16: {
                RecyclerSnapshot holder = (RecyclerSnapshot) obj;
                RecyclerSnapshot holder2 = (RecyclerSnapshot) obj2;
                RecyclerView recyclerView = holder.recyclerView;
                // A snapshot without a RecyclerView goes after one that has it.
                if ((recyclerView == null) != (holder2.recyclerView == null)) {
                    return recyclerView == null ? 1 : -1;
                }
                boolean z = holder.isAnimating;
                // Next, animating snapshots go before idle ones.
                if (z != holder2.isAnimating) {
                    return !z ? 1 : -1;
                }
                // Next, the larger offset goes first, with the lower fromPosition breaking ties;
                // both are int subtractions, so values whose difference exceeds the int range wrap
                // around and flip the sign.
                int i = holder2.offset - holder.offset;
                return i == 0 ? holder.fromPosition - holder2.fromPosition : i;
            }
            case 17: {
                // entries are ordered by their most recent date
                Collection values = ((ConcurrentHashMap) ((Map.Entry) obj).getValue()).values();
                Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                // Scans the Date values for the latest getTime; dates at 100 and 300 ms give 300.
                Iterator iterator = ((Iterable) values).iterator();
                Long latest;
                if (!iterator.hasNext()) {
                    latest = null;
                } else {
                    latest = ((Date) iterator.next()).getTime();
                    while (iterator.hasNext()) {
                        Long next = ((Date) iterator.next()).getTime();
                        if (latest.compareTo(next) < 0) {
                            latest = next;
                        }
                    }
                }
                // An empty map gives null, which counts as 0, the same as a single date at the
                // epoch.
                Long firstLatest = latest != null ? latest.longValue() : 0L;
                Collection values2 = ((ConcurrentHashMap) ((Map.Entry) obj2).getValue()).values();
                Intrinsics.checkNotNullExpressionValue(values2, "<get-values>(...)");
                Iterator iterator2 = ((Iterable) values2).iterator();
                Long latest2 = null;
                if (iterator2.hasNext()) {
                    latest2 = ((Date) iterator2.next()).getTime();
                    while (iterator2.hasNext()) {
                        Long next = ((Date) iterator2.next()).getTime();
                        if (latest2.compareTo(next) < 0) {
                            latest2 = next;
                        }
                    }
                }
                // The same scan runs for obj2 before the two latest times are compared.
                return ComparisonHelper.compareValues(firstLatest, latest2 != null ? latest2.longValue() : 0L);
            }
            case 18:
                // obj2's score is passed first, so the helper's order is reversed; kinds 19 and 21
                // do the same with TimedEntry timestamps.
                return ComparisonHelper.compareValues(((ScoredItem) obj2).score, ((ScoredItem) obj).score);
            case 19:
                return ComparisonHelper.compareValues(((TimedEntry) obj2).timestamp, ((TimedEntry) obj).timestamp);
            case 20:
                // Reversed order on the TimedEntry timestamp held as each pair's second element.
                return ComparisonHelper.compareValues(((TimedEntry) ((Pair) obj2).getSecond()).timestamp, ((TimedEntry) ((Pair) obj).getSecond()).timestamp);
            case 21:
                return ComparisonHelper.compareValues(((TimedEntry) obj2).timestamp, ((TimedEntry) obj).timestamp);
            case 22:
                // Natural ordering, so both values must be Comparable to each other or compareTo
                // throws ClassCastException.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 23:
                // Kinds 23, 24 and 25 all order notes by createdAt, reversed.
                return ComparisonHelper.compareValues(((Note) obj2).createdAt, ((Note) obj).createdAt);
            case 24:
                return ComparisonHelper.compareValues(((Note) obj2).createdAt, ((Note) obj).createdAt);
            case 25:
                return ComparisonHelper.compareValues(((Note) obj2).createdAt, ((Note) obj).createdAt);
            case 26: {
                // Keys are looked up in StateRegistry.states, and getValue on the Lazy runs its
                // initializer the first time it is called.
                String key = (String) obj2;
                ConcurrentHashMap states = StateRegistry.states;
                Lazy lazy = (Lazy) states.get(key);
                ItemState state;
                boolean preferred;
                // A key counts as preferred only when its entry exists and its state is a non-null
                // PreferredState.
                if (lazy != null && (state = (ItemState) lazy.getValue()) != null && state instanceof PreferredState) {
                    preferred = true;
                } else {
                    preferred = false;
                }
                Boolean preferredBoxed = preferred;
                boolean preferred2 = false;
                Lazy lazy2 = (Lazy) states.get((String) obj);
                if (lazy2 != null) {
                    ItemState state2 = (ItemState) lazy2.getValue();
                    if (state2 != null && state2 instanceof PreferredState) {
                        preferred2 = true;
                    }
                }
                // obj2's flag is passed first, so the helper's order between preferred and other
                // keys is reversed.
                return ComparisonHelper.compareValues(preferredBoxed, preferred2);
            }
            case 27:
                return ComparisonHelper.compareValues((Long) ((Map.Entry) obj).getValue(), (Long) ((Map.Entry) obj2).getValue());
            case 28:
                return ComparisonHelper.compareValues((Long) ((Map.Entry) obj).getValue(), (Long) ((Map.Entry) obj2).getValue());
            default:
                // Every kind not handled above lands here and orders map entries by the count of
                // their CountedEntry value.
                return ComparisonHelper.compareValues(((CountedEntry) ((Map.Entry) obj).getValue()).count, ((CountedEntry) ((Map.Entry) obj2).getValue()).count);
        }
    }
}
