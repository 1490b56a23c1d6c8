/*
 * Pool of reusable okio segments, striped by thread id to reduce contention. Each stripe holds a
 * singly linked list of free segments, and the head's limit stores the list's total bytes. A
 * thread claims a stripe by swapping in the marker segment and releases it by storing a new head.
 * recycle pushes a detached, unshared segment unless the stripe is busy or holds 64 KiB. take pops
 * the head, or allocates a new segment when the stripe is busy or empty.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import okio.Segment;
import kotlin.jvm.internal.Intrinsics;

public abstract class SegmentPool {

    // Marker segment placed in a stripe while a thread is working on it
    public static final Segment emptySegment;
    public static final int stripeMask;
    public static final AtomicReference[] stripes;

    static {
        emptySegment = new Segment(new byte[0], 0, 0, false, false);

        int cores = Runtime.getRuntime().availableProcessors();
        // Rounds the core count up to a power of two, for example 6 cores give highestOneBit(11) =
        // 8 stripes.
        int p2 = Integer.highestOneBit(cores * 2 - 1);
        stripeMask = p2;

        AtomicReference[] pool = new AtomicReference[p2];
        for (int i = 0; i < p2; i++) {
            pool[i] = new AtomicReference();
        }
        stripes = pool;
    }

    public static final void recycle(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        // The segment must already be unlinked from any list before it is pooled.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Shared segments are not pooled, because their bytes are still referenced elsewhere.
        if (segment.shared) {
            return;
        }

        // stripeMask holds the stripe count, so subtracting 1 gives the bit mask. With 8 stripes,
        // thread id 13 maps to stripe 5.
        long id = Thread.currentThread().getId() & (stripeMask - 1);
        AtomicReference segmentReference = stripes[(int) id];

        Segment replacement = emptySegment;
        Segment oldSegment = (Segment) segmentReference.getAndSet(replacement);
        if (oldSegment == replacement) {
            // In use by another thread: abandon.
            return;
        }
        int oldSize = (oldSegment != null) ? oldSegment.limit : 0;
        if (oldSize >= 64 * 1024) {
            // Pool is full
            segmentReference.set(oldSegment);
            return;
        }

        segment.next = oldSegment;
        segment.pos = 0;
        // The new head's limit becomes the running total, so pushing onto a list of 16384 bytes
        // records 24576.
        segment.limit = oldSize + 8192;
        segmentReference.set(segment);
    }

    public static final Segment take() {
        long id = Thread.currentThread().getId() & (stripeMask - 1);
        AtomicReference segmentReference = stripes[(int) id];

        Segment replacement = emptySegment;
        Segment taken = (Segment) segmentReference.getAndSet(replacement);
        if (taken == replacement) {
            // In use by another thread.
            return new Segment();
        }

        if (taken == null) {
            // Stores null again to release the stripe the marker had claimed.
            segmentReference.set(null);
            return new Segment();
        }

        // Making the successor the new head also releases the stripe. Resetting limit clears the
        // running total that was stored in the head.
        segmentReference.set(taken.next);
        taken.next = null;
        taken.limit = 0;
        return taken;
    }
}
