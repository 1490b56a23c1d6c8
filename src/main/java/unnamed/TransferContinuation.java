package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransferContinuation extends ContinuationImpl {
    /**
     * L$0 to L$3 keep sendOffer's locals across suspension. result holds the value it was resumed
     * with.
     */
    public SyncSession L$0;
    public CollectorRef L$1;
    public byte[] L$2;
    public OfferRequest L$3;
    public Object result;
    public int label;
    public final FastLinkManager this$0;

    public TransferContinuation(FastLinkManager fastLinkManager, ContinuationImpl interceptingContinuation) {
        super(interceptingContinuation);
        this.this$0 = fastLinkManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, so startOffer continues from label.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendOffer(null, null, null, this);
    }
}
