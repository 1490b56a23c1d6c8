package unnamed;

import kotlin.jvm.functions.Function1;

public final class KeyTypeEntry implements KeyTypeSource {
    public final Function1 key;
    public final ActionHandle metadata;
    public final Function1 type;

    public KeyTypeEntry(Function1 function1, Function1 function12, ActionHandle metadataHolder) {
        this.key = function1;
        this.type = function12;
        this.metadata = metadataHolder;
    }

    @Override // unnamed.KeyTypeSource
    public final Function1 getKey() {
        return this.key;
    }

    @Override // unnamed.KeyTypeSource
    public final Function1 getType() {
        return this.type;
    }
}
