/*
 * Flow collector that mirrors interaction events into a SnapshotStateList, so the list holds the
 * interactions that have begun and not yet ended. A start event (Enter, Focus, Press or drag
 * Start) is appended. An end event removes the start object it carries, which it gets from
 * getEnter, getFocus, getPress or getStart. The variant decides which families of interaction are
 * followed, and event types outside them are ignored. emit never suspends.
 */
package unnamed;

import androidx.compose.foundation.interaction.DragInteraction;
import androidx.compose.foundation.interaction.FocusInteraction;
import androidx.compose.foundation.interaction.HoverInteraction;
import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListUpdateHandler implements FlowCollector {
    public final int variant;
    /**
     * The list is changed on each matching emit. Removal relies on the start object's equality.
     * For example, after Press p is added, Release(p) removes it; a later Cancel(p) finds nothing
     * and leaves the list unchanged.
     */
    public final SnapshotStateList interactions;

    public ListUpdateHandler(SnapshotStateList handler3, int variant) {
        this.variant = variant;
        this.interactions = handler3;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                // Tracks hover, focus and press interactions
                Interaction interaction = (Interaction) obj;
                // In the instanceof chain the first matching type wins. Any other Interaction
                // subtype, such as drag events in this variant, falls through with no change.
                if (interaction instanceof HoverInteraction.Enter) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof HoverInteraction.Exit) {
                    // The Enter carried by the Exit is removed, not the Exit itself, so pairing
                    // works only if that same Enter was emitted earlier.
                    this.interactions.remove(((HoverInteraction.Exit) interaction).getEnter());
                } else if (interaction instanceof FocusInteraction.Focus) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof FocusInteraction.Unfocus) {
                    this.interactions.remove(((FocusInteraction.Unfocus) interaction).getFocus());
                } else if (interaction instanceof PressInteraction.Press) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof PressInteraction.Release) {
                    this.interactions.remove(((PressInteraction.Release) interaction).getPress());
                } else if (interaction instanceof PressInteraction.Cancel) {
                    // Release and Cancel both end a press, so either one clears it.
                    this.interactions.remove(((PressInteraction.Cancel) interaction).getPress());
                }
                // Unit is returned directly, so the collector finishes each emit without
                // suspending.
                return Unit.INSTANCE;
            }
            case 1: {
                // Tracks hover, focus, press and drag interactions
                Interaction interaction = (Interaction) obj;
                if (interaction instanceof HoverInteraction.Enter) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof HoverInteraction.Exit) {
                    this.interactions.remove(((HoverInteraction.Exit) interaction).getEnter());
                } else if (interaction instanceof FocusInteraction.Focus) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof FocusInteraction.Unfocus) {
                    this.interactions.remove(((FocusInteraction.Unfocus) interaction).getFocus());
                } else if (interaction instanceof PressInteraction.Press) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof PressInteraction.Release) {
                    this.interactions.remove(((PressInteraction.Release) interaction).getPress());
                } else if (interaction instanceof PressInteraction.Cancel) {
                    this.interactions.remove(((PressInteraction.Cancel) interaction).getPress());
                } else if (interaction instanceof DragInteraction.Start) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof DragInteraction.Stop) {
                    this.interactions.remove(((DragInteraction.Stop) interaction).getStart());
                } else if (interaction instanceof DragInteraction.Cancel) {
                    this.interactions.remove(((DragInteraction.Cancel) interaction).getStart());
                }
                return Unit.INSTANCE;
            }
            default: {
                // Tracks press and drag interactions
                Interaction interaction = (Interaction) obj;
                // This variant has no hover or focus cases, so those events leave the list
                // untouched.
                if (interaction instanceof PressInteraction.Press) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof PressInteraction.Release) {
                    this.interactions.remove(((PressInteraction.Release) interaction).getPress());
                } else if (interaction instanceof PressInteraction.Cancel) {
                    this.interactions.remove(((PressInteraction.Cancel) interaction).getPress());
                } else if (interaction instanceof DragInteraction.Start) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof DragInteraction.Stop) {
                    this.interactions.remove(((DragInteraction.Stop) interaction).getStart());
                } else if (interaction instanceof DragInteraction.Cancel) {
                    this.interactions.remove(((DragInteraction.Cancel) interaction).getStart());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
