/*
 * Holds one ThreadLocal, which gives each thread its own separate value slot.
 */
package unnamed;

public final class ThreadLocalHolder {
    public final ThreadLocal threadLocal = new ThreadLocal();
}
