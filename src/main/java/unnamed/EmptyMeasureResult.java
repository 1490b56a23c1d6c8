package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.MeasureResult;
import java.util.Collections;
import java.util.Map;

/**
 * The empty measure result a lazy list starts from (StyleDefaults.defaultStyle): no size, no
 * alignment lines, nothing to place. kind tells which of the merged empty results it stands for
 * (0: the lazy list's).
 */
public final class EmptyMeasureResult implements MeasureResult {
    public final int kind;

    public EmptyMeasureResult(int kind) {
        this.kind = kind;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public Map<AlignmentLine, Integer> getAlignmentLines() {
        return Collections.emptyMap();
    }

    @Override
    public void placeChildren() {
    }
}
