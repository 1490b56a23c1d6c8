/*
 * Static wrappers around RenderNode's getters and setters for the ambient and spot shadow colors.
 * Each call goes straight to the node with no checks or conversion, and colors are packed ARGB
 * ints.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class RenderNodeShadowUtils {
    public static int getAmbientShadowColor(RenderNode renderNode) {
        return renderNode.getAmbientShadowColor();
    }

    public static int getSpotShadowColor(RenderNode renderNode) {
        return renderNode.getSpotShadowColor();
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int i) {
        renderNode.setSpotShadowColor(i);
    }
}
