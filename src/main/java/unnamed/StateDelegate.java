/*
 * Exposes an AsyncFontListLoader as a Compose State and as a Checkable2. getValue forwards to the
 * loader's current value, and isSatisfied forwards to the loader's cacheable flag.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.AsyncFontListLoader;

public final class StateDelegate implements Checkable2, State {
    public final AsyncFontListLoader delegate;

    public StateDelegate(AsyncFontListLoader delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isSatisfied() {
        return delegate.getCacheable$ui_text_release();
    }

    @Override
    public final Object getValue() {
        return delegate.getValue();
    }
}
