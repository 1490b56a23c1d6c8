/*
 * Declares a single no-argument onTick callback for implementers.
 */
package unnamed;

public interface Tickable {
    void onTick();
}
