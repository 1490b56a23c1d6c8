package unnamed;

import java.util.List;

/**
 * What the full-screen image viewer opens with: the chat's image paths (a snapshot taken when the
 * viewer opens) and the index of the tapped image.
 */
public final class ImageViewerState {
    public final List imagePaths;
    public final int initialIndex;

    public ImageViewerState(List imagePaths, int initialIndex) {
        this.imagePaths = imagePaths;
        this.initialIndex = initialIndex;
    }
}
