package androidx.compose.ui.viewinterop;

import androidx.compose.ui.node.LayoutNode;

/** AndroidView helpers under the short name the shrunk build gave them. */
public final class b {
    private b() {
    }

    /** The view holder that an AndroidView layout node carries. */
    public static ViewFactoryHolder c(LayoutNode node) {
        AndroidViewHolder holder = node.getInteropViewFactoryHolder$ui_release();
        if (holder == null) {
            throw new IllegalStateException("Required value was null.");
        }
        return (ViewFactoryHolder) holder;
    }
}
