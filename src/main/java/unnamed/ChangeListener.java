/*
 * Callbacks for a text input session: attaching and detaching, starting and stopping, binding a
 * TextFieldValue with IME options and edit and action callbacks, measuring into a Rect, laying out
 * with an offset mapping and bounds, and swapping one value for another.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;
import kotlin.jvm.functions.Function1;

public interface ChangeListener {
    void onAttach();

    void onDetach();

    void onMeasure(Rect rect);

    void onLayout(TextFieldValue value, OffsetMapping mapper, TextLayoutResult layout, Function1 transform, Rect innerBounds, Rect outerBounds);

    void onStart();

    void onStop();

    void onBind(TextFieldValue value, ImeOptions options, Function1 onEdit, Function1 onAction);

    void onSwap(TextFieldValue oldItem, TextFieldValue newItem);
}
