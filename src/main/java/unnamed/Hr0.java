package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

/** A RecyclerView's accessibility delegate that keeps its RecyclerView in the field e, as the shrunk build reads it. */
public class Hr0 extends RecyclerViewAccessibilityDelegate {
    public final RecyclerView e;

    public Hr0(RecyclerView recyclerView) {
        super(recyclerView);
        this.e = recyclerView;
    }
}
