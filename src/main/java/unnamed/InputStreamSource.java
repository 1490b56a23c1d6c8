/*
 * Supplies data in one of two modes, fixed by the constructor. With kind 0, built from an at
 * source, b wraps that source in a Cs and g builds a zb from it. With kind 1, from the no-arg
 * constructor, source is read as a My. toASN1Primitive routes to the same paths and wraps any
 * IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class InputStreamSource
        implements run {
    public final int kind;
    /**
     * With kind 1, this field stays null until it is assigned from outside. It must hold a My
     * before g or toASN1Primitive runs.
     */
    public Object source;

    public InputStreamSource() {
        this.kind = 1;
    }

    public InputStreamSource(at source) {
        this.kind = 0;
        this.source = source;
    }

    public static zb fromStreamBytes(at source) throws IOException {
        return new zb(bX.z(new Cs(source)), null);
    }

    @Override
    public final InputStream b() {
        // case 0 has an empty body, so it leaves the switch and reaches the return below. Any kind
        // other than 0 takes the default.
        switch (this.kind) {
            default: {
                return (My) this.source;
            }
            case 0:
        }
        return new Cs((at) this.source);
    }

    @Override
    public final is g() throws IOException {
        switch (this.kind) {
            default: {
                return new Gw(((My) this.source).d());
            }
            case 0:
        }
        return InputStreamSource.fromStreamBytes((at) this.source);
    }

    @Override
    public final is toASN1Primitive() {
        // kind 0 builds the result directly, and any other kind delegates to g. An IOException
        // from either is rethrown inside an init, with its message appended.
        try {
            switch (this.kind) {
                default: {
                    return this.g();
                }
                case 0:
            }
            return InputStreamSource.fromStreamBytes((at) this.source);
        } catch (IOException iOException) {
            throw new init("IOException converting stream to byte array: " + iOException.getMessage(), iOException);
        }
    }
}
