package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * A tap on an image bubble: hands the tapped path, all image paths of the chat and the tapped
 * one's index (0 when it is not among them) to onImageClick, which opens the viewer. kind names
 * the call site only (0/1 with send progress, 2/3 without).
 */
public final class ImageClickCallback implements Function0 {
    public final List imagePaths;
    public final String path;
    public final Function3 onImageClick;
    public final int kind;

    public ImageClickCallback(List imagePaths, String path, Function3 onImageClick, int kind) {
        this.imagePaths = imagePaths;
        this.path = path;
        this.onImageClick = onImageClick;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.onImageClick != null) {
            int index = Math.max(0, this.imagePaths.indexOf(this.path));
            this.onImageClick.invoke(this.path, this.imagePaths, Integer.valueOf(index));
        }
        return Unit.INSTANCE;
    }
}
