/*
 * A named task whose b() releases one slot. It calls the handle with handleIndex, sends the slot
 * with 9 through upstream.run, then removes the slot from upstream.is.
 */
package unnamed;

import java.io.IOException;

public final class ReleaseTask extends TG0 {
    public final UP upstream;
    public final int slot;
    public final Ah handle;
    public final int handleIndex;

    public ReleaseTask(String name, UP upstream, int slot, Ah buffer, int handleIndex, boolean removeOld) {
        super(name, true);
        this.upstream = upstream;
        this.slot = slot;
        this.handle = buffer;
        this.handleIndex = handleIndex;
    }

    @Override
    public final long b() {
        try {
            if (false) {
                throw (IOException) null;
            }
            this.handle.idx(this.handleIndex);
            this.upstream.run.n(this.slot, 9);
            UP up = this.upstream;
            // The removal locks on the upstream object, so it does not interleave with other code
            // synchronised on it.
            synchronized (up) {
                up.is.remove(this.slot);
            }
        }
        catch (IOException ignored) {}
        // Returns -1 whether all steps finished or an IOException stopped them.
        return -1L;
    }
}
