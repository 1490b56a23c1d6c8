package unnamed;

import kotlin.Unit;

/** The proof-of-work item's Off (kind 0) and On (kind 1) choices. */
public final class ChoiceClick implements ValueSupplier {
    public final int kind;

    public ChoiceClick(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get2() {
        PoWPreferenceManager.setPowEnabled(this.kind == 1);
        return Unit.INSTANCE;
    }
}
