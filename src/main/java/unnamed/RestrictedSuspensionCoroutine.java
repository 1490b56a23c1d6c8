package unnamed;

public abstract class RestrictedSuspensionCoroutine extends Xb {
    public RestrictedSuspensionCoroutine(At continuation) {
        super(continuation);
        // A null continuation is accepted, and only a non-null one has its context checked.
        if(continuation != null && continuation.getContext() != BD.c) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final tu getContext() {
        return BD.c;
    }
}
