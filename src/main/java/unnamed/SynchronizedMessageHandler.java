/*
 * A Handler callback tied to a content capture wrapper. Messages whose what is not zero are
 * declined by returning false, which leaves them to the handler's own handleMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public final class SynchronizedMessageHandler implements Handler.Callback {
    public final ContentCaptureWrapper wrapper;

    public SynchronizedMessageHandler(ContentCaptureWrapper contentCaptureWrapper) {
        this.wrapper = contentCaptureWrapper;
    }

    @Override
    public final boolean handleMessage(Message message) {
        ContentCaptureWrapper contentCaptureWrapper;
        if (message.what != 0) {
            return false;
        }
        contentCaptureWrapper = this.wrapper;
        if (message.obj != null) {
            throw new ClassCastException();
        }
        synchronized (contentCaptureWrapper.lock) {
            throw null;
        }
    }
}
