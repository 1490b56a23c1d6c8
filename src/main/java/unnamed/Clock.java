/*
 * Gives a time as one long value through now().
 */
package unnamed;

public interface Clock {
    long now();
}
