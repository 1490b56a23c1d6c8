package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * The entry list StateUpdateAction kind 14 reads before it flips its flag (read, never used). The
 * first commit names it only there; no kind 14 action is made in the tree.
 */
public final class NY {
    public static final List b = Collections.emptyList();

    private NY() {
    }
}
