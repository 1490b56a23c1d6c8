/*
 * Abstract FileSource subtype that only passes its File to the superclass constructor.
 */
package unnamed;

import java.io.File;

public abstract class FileBackedStore extends FileSource {
    public FileBackedStore(File file) {
        super(file);
    }
}
