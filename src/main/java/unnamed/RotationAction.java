package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The peer ID rotation switch: turning it on hands on to setRotation at once; turning it off first
 * asks (the warning dialog behind showWarning), since a fixed peer ID is easier to follow.
 */
public final class RotationAction implements Function1 {
    public final Function1 setRotation;
    public final MutableState showWarning;
    public final MutableState rotationState;

    public RotationAction(Function1 setRotation, MutableState showWarning, MutableState rotationState) {
        this.setRotation = setRotation;
        this.showWarning = showWarning;
        this.rotationState = rotationState;
    }

    @Override
    public Object invoke(Object checked) {
        if (((Boolean) checked).booleanValue()) {
            this.rotationState.setValue(Boolean.TRUE);
            this.setRotation.invoke(Boolean.TRUE);
        } else {
            this.showWarning.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
