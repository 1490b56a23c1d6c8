package unnamed;

public final class SourceSuspendLambda extends ArityLambda implements aM {
    public final ValueSource source;

    public SourceSuspendLambda(ValueSource source, At completion) {
        super(1, completion);
        this.source = source;
    }

    @Override
    public final At create(At completion) {
        return new SourceSuspendLambda(this.source, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call creates a new copy bound to the given completion. That copy shares the same
        // source.
        return ((SourceSuspendLambda) create((At) obj)).invokeSuspend(PN0.b);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        bX.is(obj);
        // The source is read again on every invocation. Nothing is cached.
        return this.source.read();
    }
}
