package unnamed;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

// Short-named static holder: kotlin.sequences.EmptySequence (emptySequence()).
public final class ID {
    public static final Sequence b = SequencesKt.emptySequence();
}
