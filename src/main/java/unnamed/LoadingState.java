/*
 * PainterHolder whose only state is an optional Painter. Equality, hashing and the text form all
 * derive from it, so two instances are equal when their painters are equal or both are null.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [PainterHolder] for the loading state, holding the current [Painter], if any.
 */
public final class LoadingState implements PainterHolder {
    public final Painter painter;

    public LoadingState(Painter painter) {
        this.painter = painter;
    }

    @Override
    public final Painter getPainter() {
        return this.painter;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        LoadingState other = (LoadingState) obj;
        return Intrinsics.areEqual(this.painter, other.painter);
    }

    @Override
    public int hashCode() {
        Painter painter = this.painter;
        // A null painter hashes to 0.
        return painter == null ? 0 : painter.hashCode();
    }

    public String toString() {
        // An empty holder prints as Loading(painter=null).
        return "Loading(painter=" + this.painter + ")";
    }
}
