/*
 * A draw modifier node that runs action on the draw scope before drawing the content, so whatever
 * action draws ends up beneath the content.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

public final class TriggerableAction extends Modifier.Node implements DrawModifierNode {
    public Function1 action;

    @Override
    public final void draw(ContentDrawScope drawParams) {
        this.action.invoke(drawParams);
        drawParams.drawContent();
    }
}
