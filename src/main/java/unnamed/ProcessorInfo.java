/*
 * Caches the number of processors available to the JVM when the class loads.
 */
package unnamed;

public abstract class ProcessorInfo {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
}
