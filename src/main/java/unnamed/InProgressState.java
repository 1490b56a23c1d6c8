/*
 * WorkOperationState whose string form is the fixed text IN_PROGRESS.
 */
package unnamed;

public final class InProgressState extends WorkOperationState {
    @Override
    public final String toString() {
        return "IN_PROGRESS";
    }
}
