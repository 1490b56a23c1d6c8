/*
 * Wraps an FmState: getFrame returns the inherited frame, and clone delegates to cloneFrame.
 */
package unnamed;

public final class FrameWrapper2 extends BaseFm implements Cloneable2 {
    @Override
    public final FmState getFrame() {
        return frame;
    }

    @Override
    public final Object clone() {
        return cloneFrame();
    }

    public FrameWrapper2(FmState state) {
        super(state);
    }
}
