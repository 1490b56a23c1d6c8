/*
 * Keeps the suspended state of GattServerHandler.handleRequest: ten L$ fields, mostly strings,
 * hold its locals between suspensions. invokeSuspend records the result, sets label's sign bit to
 * mark a resume, and re-enters handleRequest with this frame.
 */
package unnamed;

import java.io.Serializable;

public final class JCallContinuation
extends ContinuationBase {
    public String L$0;
    public Packet L$1;
    public Serializable L$2;
    public String L$3;
    public String L$4;
    public String L$5;
    public String L$6;
    public String L$7;
    public Object L$8;
    public Object L$9;
    public Object result;
    public int label;
    public final GattServerHandler gattServerHandler;

    public JCallContinuation(GattServerHandler gattServerHandler, ContinuationBase continuationBase) {
        super(continuationBase);
        this.gattServerHandler = gattServerHandler;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.gattServerHandler.handleRequest(null, null, null, null, this);
    }
}
