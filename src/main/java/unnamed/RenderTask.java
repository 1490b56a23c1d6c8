/*
 * Deferred render call: get2 runs bX.c on the stored layer with the surface's block size. It
 * passes the node it gets back, along with the surface, delay, buffer, index, enabled flag and
 * alpha, to the layout node's renderChild with a final false. It returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class RenderTask extends Lambda implements ValueSupplier {
    public final LayoutNode renderer;
    public final LinkedNode layer;
    public final RelayUtils surface;
    public final long delay;
    public final Buffer2 task;
    public final int index;
    public final boolean enabled;
    public final float alpha;

    public RenderTask(LayoutNode layout, LinkedNode node, RelayUtils relay, long delay1, Buffer2 buffer, int index1, boolean enabled1, float alpha1) {
        super(0);
        this.renderer = layout;
        this.layer = node;
        this.surface = relay;
        this.delay = delay1;
        this.task = buffer;
        this.index = index1;
        this.enabled = enabled1;
        this.alpha = alpha1;
    }

    @Override
    public final Object get2() {
        // The block size is read when get2 runs, not at construction, so it reflects the surface's
        // value at that moment.
        int size = this.surface.getBlockSize();
        LinkedNode node = bX.c(this.layer, size);
        int i2 = this.index;
        boolean enabled1 = this.enabled;
        this.renderer.renderChild(node, this.surface, this.delay, this.task, i2, enabled1, this.alpha, false);
        return Unit.INSTANCE;
    }
}
