/*
 * Immutable task value holding an owner, a context, a listener and a boxed request code that may
 * be null, all stored without checks.
 */
package unnamed;

public final class ResolvedRequest extends AbstractTask {
    public final RequestOwner owner;
    public final DatabaseHolder context;
    public final Bytes listener;
    public final Integer requestCode;

    public ResolvedRequest(RequestOwner owner, DatabaseHolder context, Bytes listener, Integer requestCode) {
        this.owner = owner;
        this.context = context;
        this.listener = listener;
        this.requestCode = requestCode;
    }
}
