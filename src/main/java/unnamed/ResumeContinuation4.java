/*
 * Holds the saved fields of ScrollCaptureService.capture across suspensions. invokeSuspend stores
 * the resumed value and sets label's sign bit. It then re-enters capture with host, two nulls and
 * this continuation, so capture can pick its saved state back up.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation4 extends ContinuationImpl {

    public RectF2 flow;
    public Object resumeValue;
    public int label;
    public int index;
    public int state;
    public final ScrollCaptureService host;
    public ScrollCaptureService owner;
    public Object result;

    public ResumeContinuation4(ScrollCaptureService imageTransform, ContinuationImpl continuation) {
        super(continuation);
        this.host = imageTransform;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resumeValue = result;
        this.label |= Integer.MIN_VALUE;
        return ScrollCaptureService.capture(this.host, null, null, this);
    }
}
