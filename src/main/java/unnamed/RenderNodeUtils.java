/*
 * Static forwarders to android.graphics.RenderNode, which is available from API 29. They let
 * callers set position, rotation, translation, clipping and shadow color on a node created here
 * with the name Compose.
 */
package unnamed;

import android.graphics.RenderNode;

public abstract class RenderNodeUtils {
    public static void setRotationY(RenderNode node, float value) {
        node.setRotationY(value);
    }

    public static void setSpotShadowColor(RenderNode node, int value) {
        node.setSpotShadowColor(value);
    }

    public static void setPosition(RenderNode node, int left, int top, int right, int bottom) {
        node.setPosition(left, top, right, bottom);
    }

    public static void setClipToBounds(RenderNode node, boolean value) {
        node.setClipToBounds(value);
    }

    /**
     * Always passes true and returns RenderNode's result, which reports whether the value changed.
     */
    public static boolean setHasOverlappingRendering(RenderNode node) {
        return node.setHasOverlappingRendering(true);
    }

    /**
     * offsetLeftAndRight shifts both the left and right edges by value and keeps the width;
     * offsetTop does the same vertically.
     */
    public static void offsetLeft(RenderNode node, int value) {
        node.offsetLeftAndRight(value);
    }

    public static void setRotationZ(RenderNode node, float value) {
        node.setRotationZ(value);
    }

    public static RenderNode createRenderNode() {
        return new RenderNode("Compose");
    }

    public static void offsetTop(RenderNode node, int value) {
        node.offsetTopAndBottom(value);
    }

    public static void setTranslationY(RenderNode node, float value) {
        node.setTranslationY(value);
    }
}
