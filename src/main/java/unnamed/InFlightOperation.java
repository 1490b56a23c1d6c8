/*
 * Pairs a LabelProvider operation with a CompletableDeferred tied to it, and gives the pair value
 * semantics over both fields through equals, hashCode and toString.
 */
package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlin.jvm.internal.Intrinsics;

public final class InFlightOperation {

    public final LabelProvider operation;

    public final CompletableDeferred completion;

    public InFlightOperation(LabelProvider operation, CompletableDeferred completion) {
        // Only operation is null-checked here, while equals and hashCode call methods on
        // completion directly.
        Intrinsics.checkNotNullParameter(operation, "operation");
        this.operation = operation;
        this.completion = completion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InFlightOperation)) {
            return false;
        }
        InFlightOperation inFlightOperation = (InFlightOperation) obj;
        // The operation is compared null-tolerantly through Intrinsics.areEqual, and completion is
        // compared with its own equals.
        if (!Intrinsics.areEqual(this.operation, inFlightOperation.operation)) {
            return false;
        }
        if (!this.completion.equals(inFlightOperation.completion)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the hashes as operation hash times 31 plus completion hash, over the same two
        // fields that equals compares.
        int iHashCode = this.operation.hashCode() * 31;
        return this.completion.hashCode() + iHashCode;
    }

    @Override
    public final String toString() {
        return "InFlightOperation(operation=" + this.operation + ", completion=" + this.completion + ")";
    }
}
