package unnamed

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Short-named join: a ContentDrawScope as Java draw nodes see it, its draw members those of [LB];
 * [c] is its draw side for size reads, and b() draws the content under the node.
 */
class nW(@JvmField val content: ContentDrawScope) : LB(content), ContentDrawScope {
    @JvmField
    val c: LB = LB(content)

    override fun drawContent() {
        content.drawContent()
    }

    /** drawContent(). */
    fun b() {
        content.drawContent()
    }
}
