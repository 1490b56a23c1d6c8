package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.node.DrawModifierNode;

/** Short-named join: a DrawModifierNode that draws through tmp on the scope's Java view (nW). */
public interface KB extends DrawModifierNode {
    void tmp(nW scope);

    @Override
    default void draw(ContentDrawScope scope) {
        tmp(new nW(scope));
    }
}
