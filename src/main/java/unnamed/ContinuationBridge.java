package unnamed;

public final class ContinuationBridge extends InterceptingContinuation {
    public int flags;
    public Object result;
    public final MessageHandler owner;
    public long timeout;
    public Object config;
    public String key;
    public TransferState state;

    public ContinuationBridge(MessageHandler owner, InterceptingContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.flags |= -2147483648;
        return this.owner.handleFilePacket(null, (String) null, 0L, this);
    }
}
