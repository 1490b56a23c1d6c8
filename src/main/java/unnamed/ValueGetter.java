package unnamed;

public interface ValueGetter extends ActionKey, Fn1 {
    /**
     * Returns the value for key. Implementors can also be used wherever ActionKey or Fn1 is
     * expected.
     */
    Object get(Object key);
}
