package unnamed;

public final class CtrlPressedProperty extends yp0 {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        // The instance is built only for its constructor's effects; no reference is kept.
        new CtrlPressedProperty(Li.c, IU.class, "isCtrlPressed", "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z", 1);
    }

    @Override
    public final Object get(Object keyEvent) {
        // Anything other than an HU throws ClassCastException.
        return ((HU) keyEvent).b.isCtrlPressed();
    }

    public CtrlPressedProperty(Object container, Class outer, String name, String signature, int variance) {
        super(container, outer, name, signature, variance);
    }
}
