package androidx.compose.ui.text.input;

import android.view.inputmethod.InputConnection;
import kotlin.jvm.functions.Function1;

/**
 * Public join to Compose's package-private NullableInputConnectionWrapperApi25: forwards every
 * call to the delegate until the connection is closed, then drops them; onConnectionClosed is
 * called once, on close.
 */
public class ForwardingInputConnection extends NullableInputConnectionWrapperApi25 {
    public ForwardingInputConnection(InputConnection delegate, Function1 onConnectionClosed) {
        super(delegate, onConnectionClosed);
    }
}
