/*
 * Subclass of B1 holding five values fixed at construction: an a2 owner, two Nm0 callbacks, a ki,
 * and a boxed Integer window id.
 */
package unnamed;

public final class WindowDialogParams extends B1{
    public final a2 owner;
    public final Nm0 onDismiss;
    public final Nm0 onConfirm;
    public final ki properties;
    public final Integer windowId;

    public WindowDialogParams(a2 owner, Nm0 onDismiss, Nm0 onConfirm, ki properties, Integer windowId) {
        this.owner = owner;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.properties = properties;
        this.windowId = windowId;
    }
}
