package unnamed;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.PreviewableHandwritingGesture;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

/**
 * Forwards handwriting gestures to the delegate when there is one.
 */
public final class DelegatingHandwritingInput extends ForwardingInputConnection {
	@Override
	public final void performHandwritingGesture(HandwritingGesture handwritingGesture, Executor executor, IntConsumer intConsumer) {
		// With no delegate, the gesture is dropped and the consumer is never called.
		InputTarget target = this.delegate;
		if (target != null) {
			target.performHandwritingGesture(handwritingGesture, executor, intConsumer);
		}
	}

	@Override
	public final boolean previewHandwritingGesture(PreviewableHandwritingGesture previewableHandwritingGesture, CancellationSignal cancellationSignal) {
		InputTarget target = this.delegate;
		if (target != null) {
			return target.previewHandwritingGesture(previewableHandwritingGesture, cancellationSignal);
		}
		// Without a delegate, no preview is shown.
		return false;
	}

	public DelegatingHandwritingInput(InputTarget inputTarget, ConnectionListener connectionListener) {
		super(inputTarget, connectionListener);
	}
}
