package unnamed;

import java.util.Comparator;
import java.util.Map;

/** Comparator selected by kind. 12: map entries by their Long value, oldest timestamp first. */
public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 12:
                return Long.compare(((Number) ((Map.Entry) a).getValue()).longValue(),
                        ((Number) ((Map.Entry) b).getValue()).longValue());
            default:
                throw new IllegalStateException("Unknown comparator kind " + kind);
        }
    }
}
