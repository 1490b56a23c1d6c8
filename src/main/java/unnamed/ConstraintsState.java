package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public final class ConstraintsState implements u30 {
    public final Map alignmentLines;
    public final int height;
    public final int width;

    public ConstraintsState(int i, int i2, Map map) {
        this.width = i;
        this.height = i2;
        this.alignmentLines = map;
    }

    @Override
    public final void d() {
    }

    @Override
    public final Map e() {
        return this.alignmentLines;
    }

    @Override
    public final int b() {
        return this.height;
    }

    @Override
    public final Function1 f() {
        return null;
    }

    @Override
    public final int c() {
        return this.width;
    }
}
