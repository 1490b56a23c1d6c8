/*
 * Declares one operation that builds an object from a parameters object.
 */
package unnamed;

public interface Factory {
    Object create(Object params);
}
