/*
 * Carries a reason string. Equality, hashing and the text form all depend on that reason alone.
 */
package unnamed;

public final class InvalidSignatureException extends bX {
    public final String reason;

    public InvalidSignatureException(String reason) {
        hT.s(reason, "reason");
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InvalidSignatureException)) {
            return false;
        }
        InvalidSignatureException exception = (InvalidSignatureException) other;
        if (!hT.m(this.reason, exception.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Matches equals, so two instances with the same reason hash alike.
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        // A reason of "bad tag" gives InvalidSignature(reason=bad tag).
        StringBuilder sb = new StringBuilder("InvalidSignature(reason=");
        sb.append(this.reason);
        sb.append(")");
        return sb.toString();
    }
}
