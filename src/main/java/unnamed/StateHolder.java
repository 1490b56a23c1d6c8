/*
 * A contract for supplying a Kl0 view model and a refresh action.
 */
package unnamed;

public interface StateHolder {

    public Kl0 getViewModel();
    void refresh();
}
