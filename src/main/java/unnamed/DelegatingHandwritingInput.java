/*
 * Wraps an InputConnection so that stylus handwriting gestures reach the wrapped delegate; when
 * getDelegate() returns null, the gestures are dropped.
 */
package unnamed;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;
import androidx.compose.ui.text.input.ForwardingInputConnection;
import kotlin.jvm.functions.Function1;

public final class DelegatingHandwritingInput extends ForwardingInputConnection {
	@Override
	public final void performHandwritingGesture(HandwritingGesture handwritingGesture, Executor executor, IntConsumer intConsumer) {
		// The delegate is read once into a local, so the null check and the call see the same
		// object.
		InputConnection target = getDelegate();
		if (target != null) {
			target.performHandwritingGesture(handwritingGesture, executor, intConsumer);
		}
	}

	@Override
	public final boolean previewHandwritingGesture(PreviewableHandwritingGesture previewableHandwritingGesture, CancellationSignal cancellationSignal) {
		InputConnection target = getDelegate();
		if (target != null) {
			return target.previewHandwritingGesture(previewableHandwritingGesture, cancellationSignal);
		}
		// With no delegate, the preview is reported as not handled.
		return false;
	}

	/**
	 * Both arguments go unchanged to ForwardingInputConnection.
	 */
	public DelegatingHandwritingInput(InputConnection inputTarget, Function1 connectionListener) {
		super(inputTarget, connectionListener);
	}
}
