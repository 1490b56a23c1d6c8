/*
 * Callback that maps an array of point coordinates for a given view.
 */
package unnamed;

import android.view.View;

public interface ViewPointMapper {
    void mapPoints(View view, float[] pts);
}
