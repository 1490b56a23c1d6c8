/*
 * Unchecked state error whose message comes from its own field, not the superclass.
 */
package unnamed;

public final class StateException extends IllegalStateException {
    public final String message;

    public StateException(String str) {
        this.message = str;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
