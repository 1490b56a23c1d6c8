package unnamed;

/**
 * Outcome of NostrEventValidator.validate: ValidResult or an InvalidResult naming the field.
 */
public abstract class ValidationResult {
}
