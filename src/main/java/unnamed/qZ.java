package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.node.ObserverModifierNode;
import androidx.compose.ui.node.ObserverModifierNodeKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Short-named static holder: androidx.collection's index check failure.
public final class qZ {
    private qZ() {
    }

    // throwIndexOutOfBoundsException(message): the caller's `throw null` after it is never reached.
    public static Void at(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    // node.observeReads(block): block's state reads call the node's onObservedReadsChanged on change.
    public static <T extends Modifier.Node & ObserverModifierNode> void z(T node, Function0<Unit> block) {
        ObserverModifierNodeKt.observeReads(node, block);
    }

    // drawOutline(outline, color) on the scope, the other parameters at their defaults.
    public static void p(LB scope, Outline outline, long color) {
        LB.drawOutlineColor(scope, outline, color);
    }

    // Rect.size, packed: width bits high, height bits low.
    public static long to(Rect rect) {
        return LB.pack(rect.getWidth(), rect.getHeight());
    }
}
