package unnamed;

/**
 * An interface to hold a value.
 */
public interface ValueHolder {
  /**
   * Returns Object, so callers cast it to the type they expect.
   */
  public Object getValue();
}
