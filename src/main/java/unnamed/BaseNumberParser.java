package unnamed;

/**
 * Base of the number-text helpers (NumberFormatUtils): a holder of static members only, never
 * instantiated on its own.
 */
public abstract class BaseNumberParser {
    protected BaseNumberParser() {
    }
}
