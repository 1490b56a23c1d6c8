/*
 * Resolves typefaces through a shared cache. resolveTypeface maps the weight through the font
 * matcher, packs family, weight, style and synthesis into a request, and hands it to
 * loadTypefaceCached. That method checks the cache under a lock on the cache's target, loads
 * outside the lock, and takes the lock again to store the result. A cached entry is returned only
 * while it reports satisfied.
 */
package unnamed;

public final class FontLoader implements FontResolver {
    public final ResolverCallback loadCallback;

    public final FontContext context;
    public final FontMatcher fontMatcher;
    public final DatabaseHolder asyncLoader;
    public final FlowScopeHolder fallbackLoader;

    public final MultiHolder typefaceCache;

    public FontLoader(FontContext context, DefaultFontMatcher fontMatcher) {
        MultiHolder cache;
        // The cache comes from FontDefaults, so loaders built here all use that one instance.
        cache = FontDefaults.TYPEFACE_CACHE;
        FlowScopeHolder fallback = new FlowScopeHolder(FontDefaults.FALLBACK_SCOPE);
        DatabaseHolder async = new DatabaseHolder(0);
        this.context = context;
        this.fontMatcher = fontMatcher;
        this.typefaceCache = cache;
        this.fallbackLoader = fallback;
        this.asyncLoader = async;
        this.loadCallback = new ResolverCallback(13, this);
    }

    public final Checkable2 loadTypefaceCached(TypefaceRequest request) {
        MultiHolder multiHolder = this.typefaceCache;
        LoadFunction loadFunction = new LoadFunction(20, this, request);
        Checkable2 typeface;
        synchronized ((CompositionHelper) multiHolder.target) {
            typeface = (Checkable2) ((SizedBufferBase) multiHolder.owner).get(request);
            if (typeface != null) {
                // An entry that is no longer satisfied is removed, so the request falls through to
                // a fresh load.
                if (typeface.isSatisfied()) {
                    return typeface;
                }
                ((SizedBufferBase) multiHolder.owner).remove(request);
            }
        }
        // load outside the lock, then cache only satisfied results
        try {
            AnimationStop animationStop = new AnimationStop(26, multiHolder, request);
            typeface = (Checkable2) loadFunction.invoke(animationStop);
        } catch (Exception e) {
            // Any loader exception is wrapped in an IllegalStateException that keeps the cause.
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized ((CompositionHelper) multiHolder.target) {
            // Stores only satisfied results, and only if no other thread cached one for this
            // request in the meantime; the caller gets its own result either way.
            if (((SizedBufferBase) multiHolder.owner).get(request) == null && typeface.isSatisfied()) {
                ((SizedBufferBase) multiHolder.owner).put(request, typeface);
            }
        }
        return typeface;
    }

    public final Checkable2 resolveTypeface(FontFamilyRef fontFamily, FontWeightSpec fontWeight, int style, int synthesis) {
        FontMatcher matcher = this.fontMatcher;
        matcher.getClass();
        FontWeightSpec matched = matcher.match(fontWeight);
        this.context.getClass();
        TypefaceRequest request = new TypefaceRequest(fontFamily, matched, style, synthesis, null);
        return loadTypefaceCached(request);
    }
}
