/*
 * Handles a press on a text field at a given position. An unfocused field first has its registrar
 * cleared and focus requested, and the handler continues only if the field is focused and
 * selection is enabled. Outside selection mode the press moves the caret. The position becomes a
 * text offset, the value is replaced by one whose selection starts and ends there, and cursor mode
 * is switched on if the text is not empty. In selection mode the position goes to the drag handler
 * instead.
 */
package unnamed;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TextSelectionLambda extends Lambda implements Function1 {

    public final TextFieldState state;
    public final Queue2 selectionRegistrar;
    public final boolean allowCursor;
    public final boolean enableSelection;
    public final DragHandler dragHandler;
    public final LayoutHelper layoutHelper;

    public TextSelectionLambda(
            final TextFieldState state,
            final Queue2 selectionRegistrar,
            final boolean allowCursor,
            final boolean enableSelection,
            final DragHandler dragHandler,
            final LayoutHelper layoutHelper) {
        super(1);
        this.state = state;
        this.selectionRegistrar = selectionRegistrar;
        this.allowCursor = allowCursor;
        this.enableSelection = enableSelection;
        this.dragHandler = dragHandler;
        this.layoutHelper = layoutHelper;
    }

    @Override
    public final Object invoke(Object a) {
        Emitter2 state2 = (Emitter2) a;
        long localPosition = state2.position;

        TextFieldState state = this.state;
        // Unfocused clears the registrar and asks for focus.
        if (!state.isFocused()) {
            Queue2.clear(selectionRegistrar);
            FocusRequesterHolder focusRequester = state.focusRequester;
            if (focusRequester != null) {
                ((FocusRequester) focusRequester).requestFocus();
            }
        }

        // Checked again because requestFocus may have made the field focused; if it did not,
        // nothing else happens.
        if (!state.isFocused()) {
            return Unit.INSTANCE;
        }
        if (!enableSelection) {
            return Unit.INSTANCE;
        }

        SelectionMode mode = state.getMode();
        if (mode != SelectionMode.Selection) {
            TextLayoutResult textLayoutResult = state.getLayout();
            if (textLayoutResult != null) {
                int offset = textLayoutResult.getOffsetForPosition(localPosition, true);
                int coercedOffset = layoutHelper.mapOffset(offset);

                TextFieldValue currentValue = (TextFieldValue) state.valueHolder.value;
                TextFieldValue newValue =
                        TextFieldValue.copy(
                                currentValue,
                                null,
                                WindowUtils.packRange(coercedOffset, coercedOffset),
                                5);

                // The new value reaches the field only through onValueChange; valueHolder itself
                // is not written here.
                state.onValueChange.invoke(newValue);

                int length = state.editor.buffer.text.length();
                // Empty text leaves cursorState unchanged.
                if (length > 0) {
                    state.cursorState.setValue(SelectionMode.Cursor);
                }
            }
            return Unit.INSTANCE;
        }

        // A fresh event with the same position is handed to the drag handler.
        Emitter2 state3 = new Emitter2(localPosition);
        dragHandler.onDrag(state3);
        return Unit.INSTANCE;
    }
}
