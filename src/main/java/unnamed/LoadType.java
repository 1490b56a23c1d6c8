/*
 * Three kinds of load as plain constants, with no fields or methods.
 */
package unnamed;

public enum LoadType {
    REFRESH,
    PREPEND,
    APPEND
}
