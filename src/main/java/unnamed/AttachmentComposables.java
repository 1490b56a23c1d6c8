package unnamed;

import androidx.compose.ui.graphics.vector.ImageVector;

// Cache of the attachment icon, built by its first user.
public final class AttachmentComposables {
    private AttachmentComposables() {
    }

    public static ImageVector attachmentIcon;
}
