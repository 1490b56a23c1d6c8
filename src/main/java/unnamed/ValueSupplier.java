package unnamed;

/**
 * Extends BaseSupplier with one more accessor, get2, returning any Object.
 */
public interface ValueSupplier extends BaseSupplier {
   // get and get2 are the same call under two names: an implementer gives one, the other hands on to it.
   default Object get2() { return get(); }

   @Override
   default Object get() { return get2(); }
}
