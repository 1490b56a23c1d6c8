package unnamed;

import android.graphics.Outline;

public final class OutlineHelper {
	public static final OutlineHelper INSTANCE = new OutlineHelper();

	/**
	 * Only NativePathShape carries a platform Path, and any other shape throws.
	 */
	public final void applyPath(Outline outline, PathShape pathShape) {
		if (pathShape instanceof NativePathShape) {
			outline.setPath(((NativePathShape) pathShape).path);
			return;
		}
		throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
	}
}
