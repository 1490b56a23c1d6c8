/*
 * Caches the result of a content block for drawing. The constructor links this node into the
 * shared DrawOwner. The first draw runs the block under read observation, and the block must leave
 * a drawResult on the owner. Later draws reuse that stored result. The density, observed-read,
 * measure-result and reset callbacks all go to invalidateCache, which clears the flag and the
 * owner's result so that the next draw builds them again. Density, size and layout direction come
 * from the node's layout node and coordinator.
 */
package unnamed;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContentDrawNode extends LinkedNode implements Dismissible, LayoutInfo, DrawableNode {
    public boolean drawn;
    public final DrawOwner owner;
    public Function1 content;

    public ContentDrawNode(DrawOwner owner, Function1 content) {
        this.owner = owner;
        this.content = content;
        // Links the owner back to this node; draw and invalidateCache then read and write
        // drawResult on that shared owner.
        owner.node = this;
    }

    @Override
    public final void onDensityChange() {
        invalidateCache();
    }

    @Override
    public final void onObservedReadsChanged() {
        invalidateCache();
    }

    @Override
    public final void onMeasureResultChanged() {
        invalidateCache();
    }

    @Override
    public final void onReset() {
        invalidateCache();
    }

    @Override
    public final Density getDensity() {
        return Launcher.requireLayoutNode(this).density;
    }

    @Override
    public final long getSize() {
        return AppUtils.swapFloatBits(Launcher.requireCoordinator(this, 128).measuredSize);
    }

    @Override
    public final void onNodeUpdated() {
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return Launcher.requireLayoutNode(this).layoutDirection;
    }

    // Drops the cached draw result so the next draw rebuilds it
    public final void invalidateCache() {
        // Clearing both the flag and the owner's result is needed, because draw trusts the stored
        // result whenever drawn is true.
        this.drawn = false;
        this.owner.drawResult = null;
        BackStackStore.invalidateDraw(this);
    }

    @Override
    public final void draw(DrawParams w) {
        DrawOwner s = this.owner;
        // While drawn is true, the stored result is drawn again without running the content block.
        if (!this.drawn) {
            // The result is cleared first so that the check below catches a block that produced no
            // result on this pass, instead of accepting an old one.
            s.drawResult = null;
            // Runs the content block through a LazyProvider with this node and the owner, while
            // its state reads are observed under this node.
            AppHelpers.observeReads(this, new LazyProvider(9, this, s));
            if (s.drawResult == null) {
                throw Strings2.illegalStateError("DrawResult not defined, did you forget to call onDraw?");
            }
            // Set only after a result exists, so a throwing or empty block leaves the node to
            // retry on the next draw.
            this.drawn = true;
        }
        BuilderOptions d2 = s.drawResult;
        Intrinsics.checkNotNull(d2);
        ((Function1) (Lambda) d2.block).invoke(w);
    }
}
