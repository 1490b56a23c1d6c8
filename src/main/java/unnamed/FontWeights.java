package unnamed;

import androidx.compose.ui.text.font.FontWeight;

// Static holder: FontWeight.Companion's weights, under the names the call sites use. The
// single-letter names are FontWeight's own minified fields: h is Normal, and the letters follow
// the declaration order Normal, Medium, SemiBold, Bold, ExtraBold.
public final class FontWeights {
    private FontWeights() {
    }

    public static final FontWeight NORMAL = FontWeight.Companion.getNormal();
    public static final FontWeight Normal = NORMAL;

    // MenuTokens' label text (LabelLarge: 14sp, line height 20sp, tracking 0.1sp) is Medium.
    public static final FontWeight DEFAULT = FontWeight.Companion.getMedium();
    public static final FontWeight MEDIUM = DEFAULT;
    public static final FontWeight emphasis = DEFAULT;
    public static final FontWeight NAME_WEIGHT = DEFAULT;

    public static final FontWeight j = FontWeight.Companion.getSemiBold();
    public static final FontWeight titleWeight = j;

    public static final FontWeight k = FontWeight.Companion.getBold();
    public static final FontWeight BOLD = k;
    public static final FontWeight bold = k;
    public static final FontWeight strong = k;

    public static final FontWeight l = FontWeight.Companion.getExtraBold();
}
