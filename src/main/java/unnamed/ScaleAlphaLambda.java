/*
 * Graphics-layer block that sets scaleX, scaleY and alpha either from animated States or from
 * fixed end values, as snapToState selects, and then sets the transform origin. Visibility is the
 * transition's target state, read as a Boolean.
 */
package unnamed;

import kotlin.Unit;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScaleAlphaLambda extends Lambda implements Function1 {
    public final boolean snapToState;
    public final MutableTransitionState transition;
    public final MutableState scaleState;
    public final State alphaState;
    public final State contentAlphaState;

    public ScaleAlphaLambda(boolean snapToState, MutableTransitionState transition, MutableState scaleState, State alphaState, State contentAlphaState) {
        super(1);
        this.snapToState = snapToState;
        this.transition = transition;
        this.scaleState = scaleState;
        this.alphaState = alphaState;
        this.contentAlphaState = contentAlphaState;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope graphicsLayer = (GraphicsLayerScope) obj;
        float scale = 0.8f;
        // The target state must be a non-null Boolean: any other type throws ClassCastException,
        // and null throws NullPointerException on unboxing.
        boolean visible = ((Boolean) this.transition.getTargetState()).booleanValue();
        // With snapToState, scaleX and scaleY jump straight to their end values, 1 when visible and 0.8 when
        // hidden. Otherwise both follow alphaState.
        graphicsLayer.setScaleX(!this.snapToState ? ((Number) this.alphaState.getValue()).floatValue() : visible ? 1.0f : 0.8f);
        graphicsLayer.setScaleY(!this.snapToState ? ((Number) this.alphaState.getValue()).floatValue() : visible ? 1.0f : scale);
        // Alpha follows contentAlphaState unless snapping. When snapping it is 1 when visible and
        // 0 when hidden, so snapping to hidden gives scale 0.8 with alpha 0.
        graphicsLayer.setAlpha((!this.snapToState ? ((Number) this.contentAlphaState.getValue()).floatValue() : visible ? 1.0f : 0.0f));
        // The transform origin always reads scaleState, whether or not snapToState is set.
        androidx.compose.ui.graphics.b.transformOrigin(graphicsLayer, this.scaleState.getValue());
        return Unit.INSTANCE;
    }
}
