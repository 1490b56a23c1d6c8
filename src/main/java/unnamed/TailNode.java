package unnamed;

import androidx.compose.ui.Modifier;

/**
 * A marker node that prints as "<tail>". markOpen and markClosed only toggle the closed flag.
 */
public final class TailNode extends Modifier.Node {

    public boolean closed;

    @Override  // unnamed.AbstractNodeBase
    public final void markOpen() {
        this.closed = false;
    }

    @Override  // unnamed.AbstractNodeBase
    public final void markClosed() {
        this.closed = true;
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "<tail>";
    }
}
