package unnamed;

/**
 * Only stored by StyleAttributes, which reads no member of it.
 */
public interface RegistryCallback {
}
