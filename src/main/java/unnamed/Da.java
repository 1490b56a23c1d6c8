package unnamed;

import androidx.compose.ui.graphics.painter.Painter;

/**
 * A state of an image load shown through a painter (the failed load is ErrorState): b() is the
 * painter to draw in that state, null when there is none.
 */
public interface Da {
    Painter b();
}
