package unnamed;

/**
 * An entry of a retry list, known by its id: the last kind of ConfigurableFunction picks the
 * entry whose id is the captured one.
 */
public final class RetryScope {
    public final String id;

    public RetryScope(String id) {
        this.id = id;
    }
}
