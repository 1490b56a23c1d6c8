package unnamed;

import android.content.res.Configuration;

/**
 * Applies a changed configuration (SwitchFunction kind 18 hands each change on).
 */
public interface ConfigHandler {
    Object apply(Configuration config);
}
