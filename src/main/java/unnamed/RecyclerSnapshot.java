/*
 * Mutable holder for a RecyclerView, a position, an offset, a source position and an animating
 * flag.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerSnapshot {
    public RecyclerView recyclerView;

    public int position;

    public int offset;

    public int fromPosition;

    public boolean isAnimating;
}
