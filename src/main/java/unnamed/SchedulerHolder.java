/*
 * Holds one DatabaseHolder given at construction and adds no behavior.
 */
package unnamed;

public final class SchedulerHolder {

    public final DatabaseHolder delegate;

    public SchedulerHolder(DatabaseHolder delegate) {
        this.delegate = delegate;
    }
}
