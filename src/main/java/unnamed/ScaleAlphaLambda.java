package unnamed;

import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScaleAlphaLambda extends Lambda implements Function1 {
    public final boolean snapToState;
    public final D90 transition;
    public final MutableState scaleState;
    public final sL0 alphaState;
    public final sL0 contentAlphaState;

    public ScaleAlphaLambda(boolean snapToState, D90 transition, MutableState scaleState, sL0 alphaState, sL0 contentAlphaState) {
        super(1);
        this.snapToState = snapToState;
        this.transition = transition;
        this.scaleState = scaleState;
        this.alphaState = alphaState;
        this.contentAlphaState = contentAlphaState;
    }

    @Override
    public final Object invoke(Object obj) {
        zt0 graphicsLayer = (zt0) obj;
        float scale = 0.8f;
        sk0 visible = this.transition.e;
        // With snapToState, k and l jump straight to their end values, 1 when visible and 0.8 when
        // hidden. Otherwise both follow alphaState.
        graphicsLayer.k(!this.snapToState ? ((Number) this.alphaState.n.getValue()).floatValue() : ((Boolean) visible.getValue()).booleanValue() ? 1.0f : 0.8f);
        graphicsLayer.l(!this.snapToState ? ((Number) this.alphaState.n.getValue()).floatValue() : ((Boolean) visible.getValue()).booleanValue() ? 1.0f : scale);
        // Content alpha snaps to 1 or 0, or follows contentAlphaState.
        graphicsLayer.b((!this.snapToState ? ((Number) this.contentAlphaState.n.getValue()).floatValue() : ((Boolean) visible.getValue()).booleanValue() ? 1.0f : 0.0f));
        // q always reads scaleState, whether or not snapToState is set.
        graphicsLayer.q(((hL0) this.scaleState.getValue()).b);
        return Unit.INSTANCE;
    }
}
