package unnamed;

import android.graphics.Outline;
import androidx.compose.ui.graphics.AndroidPath;
import androidx.compose.ui.graphics.Path;

public final class OutlineHelper {
	public static final OutlineHelper INSTANCE = new OutlineHelper();

	/**
	 * Only AndroidPath carries a platform Path, and any other shape throws.
	 */
	public final void applyPath(Outline outline, Path pathShape) {
		if (pathShape instanceof AndroidPath) {
			outline.setPath(((AndroidPath) pathShape).getInternalPath());
			return;
		}
		throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
	}
}
