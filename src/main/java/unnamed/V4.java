package unnamed;

import androidx.compose.ui.layout.Placeable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Placement block of a layout modifier: places the measured child at the origin. Kind 10 is the
 * graphics-layer modifier's, which places the child on a layer its block configures.
 */
public final class V4 extends Lambda implements Function1 {
    public final int kind;
    public final Placeable placeable;
    public final Object owner;

    public V4(int kind, Placeable placeable, Object owner) {
        super(1);
        this.kind = kind;
        this.placeable = placeable;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) obj;
        if (this.kind == 10) {
            scope.placeWithLayer(this.placeable, 0, 0, 0.0f, ((BlockGraphicsLayerModifier) this.owner).block);
        } else {
            scope.place(this.placeable, 0, 0, 0.0f);
        }
        return Unit.INSTANCE;
    }
}
