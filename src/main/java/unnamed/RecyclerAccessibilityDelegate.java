/*
 * Routes RecyclerView item accessibility callbacks to a per-view delegate registered in
 * itemDelegates. A view with none falls back to the superclass or to the platform
 * View.AccessibilityDelegate held in b. Node-info setup and actions also check the RecyclerView in
 * recyclerViewDelegate.e: while adapter updates are pending or no layout manager is attached, they
 * skip item handling and take the default path.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccess;

import java.util.WeakHashMap;

public final class RecyclerAccessibilityDelegate extends e0 {

    public final Hr0 recyclerViewDelegate;

    /**
     * Weak keys let a view's entry vanish once the view is garbage-collected; lookups for
     * unregistered views return null.
     */
    public final WeakHashMap itemDelegates = new WeakHashMap();

    public RecyclerAccessibilityDelegate(Hr0 recyclerViewDelegate) {
        this.recyclerViewDelegate = recyclerViewDelegate;
    }

    @Override // unnamed.e0
    public final boolean b(View view, AccessibilityEvent event) {
        e0 itemDelegate = (e0) this.itemDelegates.get(view);
        return itemDelegate != null ? itemDelegate.b(view, event) : this.b.dispatchPopulateAccessibilityEvent(view, event);
    }

    @Override // unnamed.e0
    public final AccessibilityNodeProviderCompat c(View view) {
        e0 itemDelegate = (e0) this.itemDelegates.get(view);
        return itemDelegate != null ? itemDelegate.c(view) : super.c(view);
    }

    @Override // unnamed.e0
    public final void d(View view, AccessibilityEvent event) {
        e0 itemDelegate = (e0) this.itemDelegates.get(view);
        if (itemDelegate != null) {
            itemDelegate.d(view, event);
        } else {
            super.d(view, event);
        }
    }

    @Override // unnamed.e0
    public final void e(View view, w0 info) {
        boolean pending = this.recyclerViewDelegate.e.hasPendingAdapterUpdates();
        View.AccessibilityDelegate platformDelegate = this.b;
        AccessibilityNodeInfo nodeInfo = info.b;
        if (!pending) {
            RecyclerView recyclerView = this.recyclerViewDelegate.e;
            if (recyclerView.getLayoutManager() != null) {
                RecyclerViewAccess.initializeItemInfo(recyclerView.getLayoutManager(), view, info);
                e0 itemDelegate = (e0) this.itemDelegates.get(view);
                if (itemDelegate != null) {
                    itemDelegate.e(view, info);
                    return;
                } else {
                    platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                    return;
                }
            }
        }
        platformDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
    }

    @Override // unnamed.e0
    public final void f(View view, AccessibilityEvent event) {
        e0 itemDelegate = (e0) this.itemDelegates.get(view);
        if (itemDelegate != null) {
            itemDelegate.f(view, event);
        } else {
            super.f(view, event);
        }
    }

    @Override // unnamed.e0
    public final boolean g(ViewGroup group, View view, AccessibilityEvent event) {
        e0 itemDelegate = (e0) this.itemDelegates.get(group);
        return itemDelegate != null ? itemDelegate.g(group, view, event) : this.b.onRequestSendAccessibilityEvent(group, view, event);
    }

    @Override // unnamed.e0
    public final boolean h(View view, int action, Bundle arguments) {
        if (!this.recyclerViewDelegate.e.hasPendingAdapterUpdates() && this.recyclerViewDelegate.e.getLayoutManager() != null) {
            e0 itemDelegate = (e0) this.itemDelegates.get(view);
            if (itemDelegate != null) {
                if (itemDelegate.h(view, action, arguments)) {
                    return true;
                }
            } else if (super.h(view, action, arguments)) {
                return true;
            }
            RecyclerView.Recycler recycler = RecyclerViewAccess.recycler(this.recyclerViewDelegate.e.getLayoutManager());
            return false;
        }
        return super.h(view, action, arguments);
    }

    @Override // unnamed.e0
    public final void i(View view, int eventType) {
        e0 itemDelegate = (e0) this.itemDelegates.get(view);
        if (itemDelegate != null) {
            itemDelegate.i(view, eventType);
        } else {
            super.i(view, eventType);
        }
    }

    @Override // unnamed.e0
    public final void j(View view, AccessibilityEvent event) {
        e0 itemDelegate = (e0) this.itemDelegates.get(view);
        if (itemDelegate != null) {
            itemDelegate.j(view, event);
        } else {
            super.j(view, event);
        }
    }
}
