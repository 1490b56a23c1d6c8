package unnamed

/**
 * The typefaces a paragraph resolved through resolver. Each resolve whose result may change is
 * linked in front of resolvedChain, so the paragraph can tell when any of them went stale.
 */
class ParagraphTypefaces(val resolver: TypefaceResolver) {
    var resolvedChain: StyleAttributes? = null
}
