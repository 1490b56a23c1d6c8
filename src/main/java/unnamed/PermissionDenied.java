/*
 * Value object for a denied permission result that records whether a rationale should be shown.
 * Equality and hashCode depend only on that flag, so two instances with the same flag are equal,
 * and toString builds text that starts with Denied(shouldShowRationale= through Strings2.r.
 */
package unnamed;

public final class PermissionDenied implements PermissionResult {
    public final boolean shouldShowRationale;

    public PermissionDenied(boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PermissionDenied)) {
            return false;
        }
        PermissionDenied other = (PermissionDenied) o;
        return shouldShowRationale == other.shouldShowRationale;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(shouldShowRationale);
    }

    @Override
    public final String toString() {
        return Strings2.r(new StringBuilder("Denied(shouldShowRationale="), shouldShowRationale, ')');
    }
}
