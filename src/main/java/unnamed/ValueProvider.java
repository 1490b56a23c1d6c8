/*
 * Abstract source of a single long value, read through get.
 */
package unnamed;

public abstract class ValueProvider
{
    public abstract long get();
}
