package unnamed;

import kotlin.jvm.functions.Function1;

public final class BlockGraphicsLayerModifier extends R70 implements cW {
    public Function1 block;

    public BlockGraphicsLayerModifier(Function1 box) {
        this.block = box;
    }

    @Override
    public final boolean da() {
        return false;
    }

    @Override
    public final u30 f(v30 alignmentLine, o30 indexedCollation, long measurement) {
        Im0 placeable = indexedCollation.b(measurement);
        int width = placeable.c;
        int height = placeable.d;
        V4 placementBlock = new V4(10, placeable, this);
        return alignmentLine.u(width, height, FD.c, placementBlock);
    }

    @Override
    public final String toString() {
        return "BlockGraphicsLayerModifier(block=" + this.block + ")";
    }
}
