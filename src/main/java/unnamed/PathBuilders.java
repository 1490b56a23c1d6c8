package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

// Static holder: a vector path builder that starts with a moveTo.
public final class PathBuilders {
    private PathBuilders() {
    }

    public static PathBuilder startAt(float x, float y) {
        return new PathBuilder().moveTo(x, y);
    }
}
