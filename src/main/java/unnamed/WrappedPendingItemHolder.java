/*
 * Interaction that wraps a single hover-enter interaction and keeps it in a field for later
 * reference.
 */
package unnamed;

import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;

public final class WrappedPendingItemHolder implements Interaction {
    public final HoverInteraction.Enter delegate;

    public WrappedPendingItemHolder(HoverInteraction.Enter pendingItem) {
        this.delegate = pendingItem;
    }
}
