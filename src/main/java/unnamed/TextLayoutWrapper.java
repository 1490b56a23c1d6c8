/*
 * A layout wrapper that hands measuring and all four intrinsic size queries to the resolver in its
 * WrapperConfig, passing itself and the wrapper currently supplied by the config's provider.
 * Alignment lines are computed by MediaUtils and recorded with LayoutDispatcher.
 */
package unnamed;

public final class TextLayoutWrapper extends LayoutWrapper {
    public final WrapperConfig delegate;

    public TextLayoutWrapper(WrapperConfig wrapperConfig) {
        super(wrapperConfig);
        this.delegate = wrapperConfig;
    }

    @Override
    public final int getAlignment(PropertyKey PropertyKey) {
        int alignmentLine = MediaUtils.getAlignmentLine(this, PropertyKey);
        // The line is recorded before it is returned, so each query leaves a record even when the
        // caller ignores the value.
        LayoutDispatcher.recordAlignment(alignmentLine, PropertyKey);
        return alignmentLine;
    }

    @Override
    public final PackedSize measure(long j) {
        // The constraints are checked before anything is measured.
        checkBounds(j);
        new FloatValue(j);
        WrapperConfig wrapperConfig = this.delegate;
        wrapperConfig.getClass();
        ResultResolver resultResolver = wrapperConfig.resolver;
        WrapperProvider provider = wrapperConfig.provider;
        Checks.checkNotNull(provider);
        // The provider and its wrapper are fetched on each call and both must be non-null;
        // checkNotNull guards them.
        LayoutWrapper wrapper = provider.getWrapper();
        Checks.checkNotNull(wrapper);
        // The resolver's measurement is stored on this wrapper through setMeasured, and the
        // wrapper itself is returned as the measured result.
        LayoutWrapper.setMeasured(this, resultResolver.measure(this, wrapper, j));
        return this;
    }

    @Override
    public final int minIntrinsicWidth(int i) {
        WrapperConfig wrapperConfig = this.delegate;
        ResultResolver resultResolver = wrapperConfig.resolver;
        WrapperProvider provider = wrapperConfig.provider;
        Checks.checkNotNull(provider);
        LayoutWrapper wrapper = provider.getWrapper();
        Checks.checkNotNull(wrapper);
        // Like the other intrinsic queries, this re-reads the provider's wrapper on every call, so
        // a wrapper replaced between calls is used at once.
        return resultResolver.minIntrinsicWidth(this, wrapper, i);
    }

    @Override
    public final int minIntrinsicHeight(int i) {
        WrapperConfig wrapperConfig = this.delegate;
        ResultResolver resultResolver = wrapperConfig.resolver;
        WrapperProvider provider = wrapperConfig.provider;
        Checks.checkNotNull(provider);
        LayoutWrapper wrapper = provider.getWrapper();
        Checks.checkNotNull(wrapper);
        return resultResolver.minIntrinsicHeight(this, wrapper, i);
    }

    @Override
    public final int maxIntrinsicWidth(int i) {
        WrapperConfig wrapperConfig = this.delegate;
        ResultResolver resultResolver = wrapperConfig.resolver;
        WrapperProvider provider = wrapperConfig.provider;
        Checks.checkNotNull(provider);
        LayoutWrapper wrapper = provider.getWrapper();
        Checks.checkNotNull(wrapper);
        return resultResolver.maxIntrinsicWidth(this, wrapper, i);
    }

    @Override
    public final int maxIntrinsicHeight(int i) {
        WrapperConfig wrapperConfig = this.delegate;
        ResultResolver resultResolver = wrapperConfig.resolver;
        WrapperProvider provider = wrapperConfig.provider;
        Checks.checkNotNull(provider);
        LayoutWrapper wrapper = provider.getWrapper();
        Checks.checkNotNull(wrapper);
        return resultResolver.maxIntrinsicHeight(this, wrapper, i);
    }
}
