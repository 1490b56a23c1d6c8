/*
 * Static pass-throughs that read and write a RenderNode's ambient and spot shadow colours as ARGB
 * ints; RenderNode exists from API 29, so callers must run on 29 or later.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class ShadowColors {
    public static int getAmbientShadowColor(RenderNode renderNode) {
        return renderNode.getAmbientShadowColor();
    }

    public static int getSpotShadowColor(RenderNode renderNode) {
        return renderNode.getSpotShadowColor();
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int n) {
        renderNode.setAmbientShadowColor(n);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int n) {
        renderNode.setSpotShadowColor(n);
    }
}
