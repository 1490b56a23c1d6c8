/*
 * Lazy-list item content for one of two chat action rows: variant 0 renders the slap row and any
 * other variant the hug row. Both format the title with the username and remember a
 * ChatActionCallback keyed on the view model, the username and onAction. They pass that callback,
 * with sentAt, to ImageComposable.labelBox. An instance is passed to the lazy list as its item
 * content and is called with the item scope, the Composer and the changed flags.
 */
package unnamed;

import com.torrara.noghteha.R;
import com.torrara.noghteha.ui.ChatViewModel;
import kotlin.Unit;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

public final class SlapHugItem implements TriFunction {
    public final int variant;
    public final ChatViewModel viewModel;
    /**
     * The send timestamp is passed unchanged to labelBox.
     */
    public final long $sentAt;
    public final String username;
    public final ValueSupplier onAction;

    public SlapHugItem(String username, long sentAt, ChatViewModel chatViewModel, ValueSupplier onAction, int variant) {
        this.variant = variant;
        this.username = username;
        this.$sentAt = sentAt;
        this.viewModel = chatViewModel;
        this.onAction = onAction;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        // The variant is fixed at construction. The ChatActionCallback variant matches the branch:
        // 0 for slap and 1 for hug.
        switch (variant) {
            case 0: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                // Compose's changed-flags bitmask for this call.
                int flags = ((Number) obj3).intValue();
                NullChecks.checkParam(itemScope, "$this$item");
                // When flags & 17 equals 16 and composer.getSkipping() returns true, idx() runs in place
                // of the content.
                if ((flags & 17) == 16 && composer.getSkipping()) {
                    // Skipping reuses the output of the previous composition and does not rebuild
                    // the strings or the callback.
                    composer.skipToGroupEnd();
                } else {
                    String title = StringResources.at(R.string.action_slap_title, new Object[]{this.username}, composer);
                    String subtitle = StringResources.in(R.string.action_slap_subtitle, composer);
                    // Both branches use the same group key, because each instance only ever runs
                    // one branch.
                    composer.startReplaceGroup(-1746271574);
                    // The non-short-circuit | makes every changed call run. Each call records its
                    // argument in the composer, and skipping one would leave the next
                    // recomposition comparing against stale values.
                    boolean changed = composer.changedInstance(this.viewModel) | composer.changed(this.username);
                    String name = this.username;
                    ValueSupplier action = this.onAction;
                    boolean anyChanged = changed | composer.changed(action);
                    Object callback = composer.rememberedValue();
                    // A new callback is built when any input changed or when nothing has been
                    // remembered yet (the slot holds ComposerConstants.empty). Otherwise the same
                    // instance is reused, so labelBox gets a stable callback across
                    // recompositions.
                    if (anyChanged || callback == ComposerConstants.empty) {
                        callback = new ChatActionCallback(this.viewModel, name, action, 0);
                        composer.updateRememberedValue(callback);
                    }
                    composer.endReplaceGroup();
                    // The trailing 0 is the changed-flags argument for labelBox.
                    ImageComposable.labelBox(title, subtitle, this.$sentAt, (ValueSupplier) callback, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int flags = ((Number) obj3).intValue();
                NullChecks.checkParam(itemScope, "$this$item");
                // Skipping follows the same rule as in the slap branch.
                if ((flags & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String title = StringResources.at(R.string.action_hug_title, new Object[]{this.username}, composer);
                    String subtitle = StringResources.in(R.string.action_hug_subtitle, composer);
                    composer.startReplaceGroup(-1746271574);
                    boolean changed = composer.changedInstance(this.viewModel) | composer.changed(this.username);
                    String name = this.username;
                    ValueSupplier action = this.onAction;
                    boolean anyChanged = changed | composer.changed(action);
                    Object callback = composer.rememberedValue();
                    if (anyChanged || callback == ComposerConstants.empty) {
                        // Variant 1 makes the remembered callback perform the hug action for this
                        // username.
                        callback = new ChatActionCallback(this.viewModel, name, action, 1);
                        composer.updateRememberedValue(callback);
                    }
                    composer.endReplaceGroup();
                    ImageComposable.labelBox(title, subtitle, this.$sentAt, (ValueSupplier) callback, composer, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
