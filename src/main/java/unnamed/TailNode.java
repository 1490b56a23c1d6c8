package unnamed;

import androidx.compose.ui.Modifier;

/**
 * A marker node that prints as "<tail>". onAttach and onDetach only toggle the closed flag.
 */
public final class TailNode extends Modifier.Node {

    public boolean closed;

    @Override  // androidx.compose.ui.Modifier.Node
    public final void onAttach() {
        this.closed = false;
    }

    @Override  // androidx.compose.ui.Modifier.Node
    public final void onDetach() {
        this.closed = true;
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "<tail>";
    }
}
