package androidx.compose.ui.graphics

import androidx.compose.ui.Modifier

/** Graphics-layer modifiers (GraphicsLayerModifierKt) under the short name the shrunk build gave them. */
object b {
    @JvmStatic
    fun b(modifier: Modifier, block: GraphicsLayerScope.() -> Unit): Modifier = modifier.graphicsLayer(block)

    /**
     * graphicsLayer(shadowElevation, shape, clip) as the shrunk build left it: the other layer values
     * keep their defaults (their mask bits are set); mask bits 5, 11 and 12 stand for the three given.
     */
    @JvmStatic
    fun c(
        modifier: Modifier, unused0: Float, unused1: Float, unused2: Float, shadowElevation: Float, unused4: Float,
        shape: Shape, clip: Boolean, mask: Int
    ): Modifier = modifier.graphicsLayer(
        shadowElevation = if (mask and (1 shl 5) != 0) 0f else shadowElevation,
        shape = if (mask and (1 shl 11) != 0) RectangleShape else shape,
        clip = if (mask and (1 shl 12) != 0) false else clip
    )

    /** Sets the layer's transform origin from a boxed TransformOrigin (Java cannot call the mangled setter). */
    @JvmStatic
    fun transformOrigin(scope: GraphicsLayerScope, origin: Any?) {
        scope.transformOrigin = origin as TransformOrigin
    }
}
