package unnamed;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

/** Semantics property keys as Java reads them: flag is the Unit-valued heading key (heading()). */
public final class SemanticsKeys {
    public static final SemanticsPropertyKey flag = SemanticsProperties.INSTANCE.getHeading();
    /** selected (a radio button's state). */
    public static final SemanticsSetters.Key<Boolean> selectedKey = new SemanticsSetters.Key<>(SemanticsProperties.INSTANCE.getSelected());
    /** stateDescription: the text that states a control's state. */
    public static final SemanticsSetters.Key<String> textKey = new SemanticsSetters.Key<>(SemanticsProperties.INSTANCE.getStateDescription());

    private SemanticsKeys() {
    }
}
