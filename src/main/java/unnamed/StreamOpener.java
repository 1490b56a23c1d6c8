package unnamed;

import java.io.InputStream;

/**
 * Adds one stream-opening method to the two inherited interfaces.
 */
public interface StreamOpener extends AsnObject, mR {
    public abstract InputStream openStream();
}
