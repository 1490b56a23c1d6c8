/*
 * A Runnable that picks one of two static calls by the mode given at construction: mode 0 runs
 * Arti.b(), and every other value runs ArtiProxy.d().
 */
package unnamed;

import info.guardianproject.arti.Arti;
import info.guardianproject.arti.ArtiProxy;

public final class ArtiTask implements Runnable {
    public final int mode;

    public ArtiTask(int i) {
        this.mode = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Arti.b();
                return;
            default:
                ArtiProxy.d();
                return;
        }
    }
}
