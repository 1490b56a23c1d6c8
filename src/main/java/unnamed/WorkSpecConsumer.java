package unnamed;

import androidx.work.impl.model.WorkSpec;

/**
 * Callback that receives a WorkSpec together with an As value.
 */
public interface WorkSpecConsumer {
    void accept(WorkSpec workSpec, As value);
}
