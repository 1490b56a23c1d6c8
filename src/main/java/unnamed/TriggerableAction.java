package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;

public final class TriggerableAction extends Modifier.Node implements DrawNode {
    public Function1 action;

    @Override
    public final void draw(DrawParams drawParams) {
        // The action runs before drawContent, so whatever it draws sits beneath the content.
        this.action.invoke(drawParams);
        drawParams.drawContent();
    }
}
