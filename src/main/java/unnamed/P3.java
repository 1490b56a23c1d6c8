package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Short-named lambda: kind 6 (the one its callers use) builds a PainterNode's outline from its shape
 * at the scope's size and layout direction, and leaves it in the node's pendingOutline; it runs
 * inside observeReads so a shape reading state redraws when the state changes.
 */
public final class P3 extends Lambda implements Function0 {
    public final int kind;
    public final Object owner;
    public final Object scope;

    public P3(int kind, Object owner, Object scope) {
        super(0);
        this.kind = kind;
        this.owner = owner;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        PainterNode node = (PainterNode) this.owner;
        nW drawScope = (nW) this.scope;
        node.pendingOutline = LB.createOutline(node.shape, drawScope.d(), drawScope.getLayoutDirection(), drawScope);
        return Unit.INSTANCE;
    }
}
