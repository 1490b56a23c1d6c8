/*
 * The error variant of a load result: it wraps an Exception, and equality, hashing and text output
 * all derive from that exception.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class LoadResultError extends Kj0 {
    public final Exception throwable;

    public LoadResultError(Exception exc) {
        this.throwable = exc;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadResultError)) {
            return false;
        }
        LoadResultError error = (LoadResultError) obj;
        // Two errors are equal when their exceptions are equal; equals and hashCode call methods
        // on throwable, so they require it to be non-null.
        if (this.throwable.equals(error.throwable)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        // trimMargin drops each line's indentation up to the "|", which gives "LoadResult.Error(",
        // an indented throwable line, and ") ".
        return StringsKt.trimMargin("LoadResult.Error(\n                    |   throwable: " + this.throwable + "\n                    |) ", "|");
    }
}
