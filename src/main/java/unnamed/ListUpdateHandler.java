package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps the interactions collection in step with a stream of interaction events. The variant
 * chooses which kinds are tracked.
 */
public final class ListUpdateHandler implements FlowCollector {
    public final int variant;
    public final Handler3 interactions;

    public ListUpdateHandler(Handler3 handler3, int variant) {
        this.variant = variant;
        this.interactions = handler3;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0: {
                // Tracks hover, focus and press interactions
                UserInteraction interaction = (UserInteraction) obj;
                if (interaction instanceof HoverEnter) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof HoverExit) {
                    this.interactions.remove(((HoverExit) interaction).enter);
                } else if (interaction instanceof FocusGained) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof FocusLost) {
                    this.interactions.remove(((FocusLost) interaction).focus);
                } else if (interaction instanceof PressStart) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof PressRelease) {
                    this.interactions.remove(((PressRelease) interaction).press);
                } else if (interaction instanceof PressCancel) {
                    this.interactions.remove(((PressCancel) interaction).press);
                }
                // Always completes at once without suspending.
                return Unit.INSTANCE;
            }
            case 1: {
                // Tracks hover, focus, press and drag interactions
                UserInteraction interaction = (UserInteraction) obj;
                if (interaction instanceof HoverEnter) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof HoverExit) {
                    this.interactions.remove(((HoverExit) interaction).enter);
                } else if (interaction instanceof FocusGained) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof FocusLost) {
                    this.interactions.remove(((FocusLost) interaction).focus);
                } else if (interaction instanceof PressStart) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof PressRelease) {
                    this.interactions.remove(((PressRelease) interaction).press);
                } else if (interaction instanceof PressCancel) {
                    this.interactions.remove(((PressCancel) interaction).press);
                } else if (interaction instanceof DragStart) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof DragStop) {
                    this.interactions.remove(((DragStop) interaction).start);
                } else if (interaction instanceof DragCancel) {
                    this.interactions.remove(((DragCancel) interaction).start);
                }
                return Unit.INSTANCE;
            }
            // Any variant other than 0 or 1 lands here, so hover and focus events are ignored.
            default: {
                // Tracks press and drag interactions
                UserInteraction interaction = (UserInteraction) obj;
                if (interaction instanceof PressStart) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof PressRelease) {
                    this.interactions.remove(((PressRelease) interaction).press);
                } else if (interaction instanceof PressCancel) {
                    this.interactions.remove(((PressCancel) interaction).press);
                } else if (interaction instanceof DragStart) {
                    this.interactions.add(interaction);
                } else if (interaction instanceof DragStop) {
                    this.interactions.remove(((DragStop) interaction).start);
                } else if (interaction instanceof DragCancel) {
                    this.interactions.remove(((DragCancel) interaction).start);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
