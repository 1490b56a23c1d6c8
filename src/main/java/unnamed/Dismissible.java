package unnamed;

/**
 * A BaseContract that also has a single dismiss action.
 */
public interface Dismissible extends BaseContract {
    void dismiss();
}
