package unnamed;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

/** Semantics property keys as Java reads them: flag is the Unit-valued heading key (heading()). */
public final class SemanticsKeys {
    public static final SemanticsPropertyKey flag = SemanticsProperties.INSTANCE.getHeading();

    private SemanticsKeys() {
    }
}
