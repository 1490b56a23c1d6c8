/*
 * A ValidationResult that carries a required reason and an optional field name. Equality, hashing
 * and the text form all use both values.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidResult extends ValidationResult {
    public final String reason;
    public final String fieldName;

    /**
     * The reason must be non-null; the field name may be null.
     */
    public InvalidResult(String str, String str2) {
        super();
        Intrinsics.checkNotNullParameter(str, "reason");
        this.reason = str;
        this.fieldName = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvalidResult)) {
            return false;
        }
        InvalidResult bd = (InvalidResult) obj;
        if (!Intrinsics.areEqual(this.reason, bd.reason)) {
            return false;
        }
        return Intrinsics.areEqual(this.fieldName, bd.fieldName);
    }

    @Override
    public int hashCode() {
        // A null field name adds 0, so the hash is then reason.hashCode() * 31.
        int hashCode = this.reason.hashCode() * 31;
        String str = this.fieldName;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String getReason() {
        return this.reason;
    }

    public String toString() {
        // Produces text such as Invalid(reason=too short, field=name), with null printed for a
        // missing field.
        return Strings2.appendText(new StringBuilder("Invalid(reason=").append(this.reason).append(", field="), this.fieldName, ")");
    }
}
