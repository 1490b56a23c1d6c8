package unnamed;

import androidx.compose.ui.text.font.FontWeight;

// Short-named static holder: a FontWeight of the compose text library (j: Medium, 500).
public final class GK {
    private GK() {
    }

    public static final FontWeight j = FontWeight.Companion.getMedium();
}
