package unnamed;

import android.view.View;

/**
 * A check run on a view: true accepts it. MultiPurposeCache's bottom-sheet form accepts every view,
 * moving the sheet to its state on each call.
 */
public interface ViewFilter {
    boolean accept(View view);
}
