package unnamed;

import androidx.work.impl.constraints.ConstraintsState;
import androidx.work.impl.model.WorkSpec;

/**
 * Callback that receives a WorkSpec together with its ConstraintsState.
 */
public interface WorkSpecConsumer {
    void accept(WorkSpec workSpec, ConstraintsState value);
}
