/*
 * Wraps a single result object in an immutable value type. Two instances are equal when hT.m
 * accepts their results. The hash is the result's own hash, or 0 when the result is null.
 */
package unnamed;

public final class AsyncTypefaceResult {
    public final Object result;

    public AsyncTypefaceResult(Object obj) {
        this.result = obj;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof AsyncTypefaceResult)) {
            return false;
        }
        return hT.m(this.result, ((AsyncTypefaceResult) obj).result);
    }

    public final int hashCode() {
        Object obj = this.result;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public final String toString() {
        return "AsyncTypefaceResult(result=" + this.result + ')';
    }
}
