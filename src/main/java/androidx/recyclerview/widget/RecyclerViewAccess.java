package androidx.recyclerview.widget;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Public join to RecyclerView's package-private accessibility members, for the tree's copy of the item
 * accessibility delegate.
 */
public final class RecyclerViewAccess {
    private RecyclerViewAccess() {
    }

    /** The layout manager fills an item's node info (what RecyclerView's own item delegate calls). */
    public static void initializeItemInfo(RecyclerView.LayoutManager layoutManager, View item, AccessibilityNodeInfoCompat info) {
        layoutManager.onInitializeAccessibilityNodeInfoForItem(item, info);
    }

    /** The recycler of the RecyclerView the layout manager is attached to. */
    public static RecyclerView.Recycler recycler(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.mRecyclerView.mRecycler;
    }
}
