package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The proof-of-work item's start effect (launched once per context): loads the saved proof-of-work
 * settings into PoWPreferenceManager's flows, which the item shows.
 */
public final class ContextEffect implements Function2 {
    public final Context context;

    public ContextEffect(Context context, Continuation completion) {
        this.context = context;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        PoWPreferenceManager.initialize(this.context);
        return Unit.INSTANCE;
    }
}
