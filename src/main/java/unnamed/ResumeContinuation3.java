/*
 * Continuation for PeerConnection.keepaliveLoop: on resume it stores the result and re-enters the
 * loop with itself. Setting the sign bit of suspendFlags marks the call as a resumption rather
 * than a fresh start.
 */
package unnamed;

public final class ResumeContinuation3 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final PeerConnection owner;
    public int label;
    public int spilledInt;
    public Object result;
    public int suspendFlags;

    public ResumeContinuation3(PeerConnection peerConnection, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = peerConnection;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return PeerConnection.keepaliveLoop(this.owner, this);
    }
}
