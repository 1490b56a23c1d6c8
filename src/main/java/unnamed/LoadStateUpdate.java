/*
 * Paging event that carries the source load states and optional mediator load states. It gives
 * value equality, hashing and a multi-line text form.
 */
package unnamed;

import androidx.paging.LoadStates;

public final class LoadStateUpdate extends PagingEvent {
    public final LoadStates sourceLoadStates;
    public final LoadStates mediatorLoadStates;

    public LoadStateUpdate(LoadStates sourceLoadStates, LoadStates mediatorLoadStates) {
        this.sourceLoadStates = sourceLoadStates;
        this.mediatorLoadStates = mediatorLoadStates;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoadStateUpdate)) {
            return false;
        }
        LoadStateUpdate update = (LoadStateUpdate) other;
        // Equality compares both fields. NullChecks.areEqual handles a null mediator on either
        // side.
        if (!NullChecks.areEqual(this.sourceLoadStates, update.sourceLoadStates) || !NullChecks.areEqual(this.mediatorLoadStates, update.mediatorLoadStates)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 × the source hash plus the mediator hash, or plus 0 when the mediator is
        // null. The source must be non-null here, or a NullPointerException is thrown.
        int hash = this.sourceLoadStates.hashCode() * 31;
        LoadStates mediator = this.mediatorLoadStates;
        return hash + (mediator == null ? 0 : mediator.hashCode());
    }

    @Override
    public final String toString() {
        // Each line starts with a '|' margin marker. The mediator line appears only when the
        // mediator is non-null, and the whole text goes through MarginText.cnt.
        String text = "PageEvent.LoadStateUpdate (\n                    |   sourceLoadStates: " + this.sourceLoadStates + "\n                    ";
        LoadStates mediator = this.mediatorLoadStates;
        if (mediator != null) {
            text = text + "|   mediatorLoadStates: " + mediator + '\n';
        }
        return MarginText.cnt(text + "|)");
    }
}
