/*
 * Singleton success outcome of validation; INSTANCE is the only instance, printing as "Valid".
 */
package unnamed;

/** The event passed every check. */
public final class ValidResult extends ValidationResult {
    public static final ValidResult INSTANCE = new ValidResult();

    private ValidResult() {
    }

    @Override
    public final String toString() {
        return "Valid";
    }
}
