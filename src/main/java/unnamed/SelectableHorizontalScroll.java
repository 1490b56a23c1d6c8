/*
 * Abstract HorizontalScrollView that also declares itself an AdapterView item-selection listener,
 * and leaves the listener methods to its subclasses.
 */
package unnamed;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class SelectableHorizontalScroll extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected SelectableHorizontalScroll(Context context) {
        super(context);
    }
}
