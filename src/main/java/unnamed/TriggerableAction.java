package unnamed;

import kotlin.jvm.functions.Function1;

public final class TriggerableAction extends AbstractNodeBase implements DrawNode {
    public Function1 action;

    @Override
    public final void draw(DrawParams drawParams) {
        // The action runs before drawContent, so whatever it draws sits beneath the content.
        this.action.invoke(drawParams);
        drawParams.drawContent();
    }
}
