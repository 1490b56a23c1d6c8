package unnamed;

/** Outcome of a permission request: granted, or PermissionDenied with its rationale flag. */
public interface PermissionResult {
}
