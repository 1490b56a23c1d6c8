/*
 * Final BaseFm subclass that returns its stored format and implements clone by delegating to the
 * inherited cloneBase.
 */
package unnamed;

public final class FmCopyable extends BaseFm implements Cloneable2 {
    @Override
    public final FmState getFormat() {
        return this.format;
    }

    @Override
    public final Object clone() {
        return this.cloneBase();
    }

    public FmCopyable(FmState format) {
        super(format);
    }
}
