/*
 * Derives autofill ids for virtual children of a view within a content-capture session: the view's
 * own autofill id is the parent and the caller's long value names the child.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.core.view.autofill.AutofillIdCompat;

import java.util.Objects;

public final class AutofillIdProvider {
    public final Object session;
    public final View view;

    public AutofillIdProvider(ContentCaptureSession session, View view) {
        this.session = session;
        this.view = view;
    }

    /**
     * Returns null below API 29, where the session is never cast; on 29 or later, a view without
     * an autofill id makes requireNonNull throw.
     */
    public final AutofillId createAutofillId(long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.session;
            AutofillIdCompat autofillId = IntUtils.getAutofillId(this.view);
            Objects.requireNonNull(autofillId);
            return contentCaptureSession.newAutofillId(
                    autofillId.toAutofillId(),
                    virtualId);
        }
        return null;
    }
}
