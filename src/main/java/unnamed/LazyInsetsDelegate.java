package unnamed;

/**
 * Every call forwards to whatever delegate.getValue() returns. That value must be an
 * InsetsModifier.
 */
public final class LazyInsetsDelegate implements InsetsModifier {
    public final sk0 delegate;

    public LazyInsetsDelegate(InsetsModifier insets) {
        // The insets are wrapped through WindowUtils.min, and the getters read only the result.
        this.delegate = WindowUtils.min(insets);
    }

    @Override
    public final int getTop(DampingConfig dampingConfig) {
        return  ((InsetsModifier) this.delegate.getValue()).getTop(dampingConfig);
    }

    @Override
    public final int getBottom(DampingConfig dampingConfig) {
        return  ((InsetsModifier) this.delegate.getValue()).getBottom(dampingConfig);
    }

    @Override
    public final int getLeft(DampingConfig dampingConfig, Env env) {
        return  ((InsetsModifier) this.delegate.getValue()).getLeft(dampingConfig,env);
    }

    @Override
    public final int getRight(DampingConfig dampingConfig, Env env) {
        return  ((InsetsModifier) this.delegate.getValue()).getRight(dampingConfig,env);
    }
}
