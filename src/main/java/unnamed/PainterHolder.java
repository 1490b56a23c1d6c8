package unnamed;

import androidx.compose.ui.graphics.painter.Painter;

/** An image load state that may hold the painter to draw (LoadingState and its siblings). */
public interface PainterHolder {
    Painter getPainter();
}
