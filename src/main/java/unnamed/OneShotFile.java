/*
 * File source that hands out its file once: the first getFile() returns it, and every later call
 * returns null.
 */
package unnamed;

import java.io.File;

public final class OneShotFile extends FileSource {

    public boolean consumed;

    public OneShotFile(File file) {
        super(file);
    }

    @Override
    public final File getFile() {
        if (this.consumed) return null;
        this.consumed = true;
        return this.file;
    }
}
