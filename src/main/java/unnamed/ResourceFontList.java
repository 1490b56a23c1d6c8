/*
 * Wraps a font list, keeping the given ArrayList itself as fonts.
 */
package unnamed;

import java.util.ArrayList;

public final class ResourceFontList extends AppUtils {

    public final ArrayList fonts;

    public ResourceFontList(ArrayList fonts) {
        this.fonts = fonts;
    }
}
