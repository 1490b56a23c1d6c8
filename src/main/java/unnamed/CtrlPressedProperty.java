/*
 * Exposes the Compose key-event extension isCtrlPressed as a Kotlin one-argument property
 * reference. Callers can read the Ctrl state of a KeyEvent through the generic get call.
 */
package unnamed;

import androidx.compose.ui.input.key.KeyEvent;
import androidx.compose.ui.input.key.KeyEvent_androidKt;
import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class CtrlPressedProperty extends PropertyReference1Impl {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new CtrlPressedProperty(CallableReference.NO_RECEIVER, KeyEvent_androidKt.class, "isCtrlPressed", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1);
    }

    @Override
    public final Object get(Object keyEvent) {
        // Anything other than a KeyEvent throws ClassCastException.
        return ((KeyEvent) keyEvent).getNativeKeyEvent().isCtrlPressed();
    }

    /**
     * Passes every argument unchanged to PropertyReference1Impl, which keeps the owner class,
     * property name and JVM signature that describe the referenced getter.
     */
    public CtrlPressedProperty(Object container, Class outer, String name, String signature, int variance) {
        super(container, outer, name, signature, variance);
    }
}
