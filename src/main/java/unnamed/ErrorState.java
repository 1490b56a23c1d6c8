/*
 * Pairs a Coil ErrorResult with an optional painter. b exposes the painter, and equality, hashing
 * and the string form all cover both fields.
 */
package unnamed;

import androidx.compose.ui.graphics.painter.Painter;
import coil3.request.ErrorResult;

public final class ErrorState implements Da {
    public final Painter painter;
    public final ErrorResult result;

    public ErrorState(Painter painter, ErrorResult result) {
        this.painter = painter;
        this.result = result;
    }

    @Override
    public final Painter b() {
        return this.painter;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ErrorState)) {
            return false;
        }
        ErrorState other = (ErrorState) object;
        // Two instances are equal only when both the painters and the results pass hT.m.
        if (!hT.m(this.painter, other.painter)) {
            return false;
        }
        return hT.m(this.result, other.result);
    }

    @Override
    public final int hashCode() {
        Painter painter = this.painter;
        // A null painter counts as 0. result is not null-checked here, so a null result throws
        // NullPointerException. The hash is painter.hashCode() * 31 + result.hashCode().
        int n = (painter == null ? 0 : painter.hashCode()) * 31;
        return this.result.hashCode() + n;
    }

    @Override
    public final String toString() {
        return "Error(painter=" + (Object)this.painter + ", result=" + (Object)this.result + ")";
    }
}
