package unnamed;

/**
 * An interface to hold a value.
 */
public interface ValueHolder {
  /**
   * Returns Object, so callers cast it to the type they expect.
   */
  public Object getValue();

  /**
   * Reads the value for a composition-local map; holders whose value does not depend on the map
   * return getValue().
   */
  default Object getValue(RelayMap relayMap) {
    return getValue();
  }
}
