/*
 * Captures every argument of the composable IU.e along with its change and default bitmasks, so
 * the call can be re-run later. It implements Function2 over a composer and an integer and always
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;

public final class ContentLambda2 implements Function2 {
    public final yI0 state;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final dM leadingContent;
    public final dM content;
    public final dM trailingContent;
    public final boolean enabled;
    public final List items;
    public final boolean expanded;
    public final List selectedItems;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final String title;
    public final String subtitle;
    public final String label;
    public final co colors;
    public final boolean showDivider;
    /**
     * Change-flag bitmask recorded at the original call; invoke sets its lowest bit before
     * transforming it.
     */
    public final int changed;
    /**
     * Default-argument bitmask, passed through sZ.tag without modification.
     */
    public final int defaults;

    public ContentLambda2(yI0 state, Function1 onValueChange, Function0 onClick, dM leadingContent, dM content,
            dM trailingContent, boolean enabled, List items, boolean expanded, List selectedItems,
            Function1 onItemClick, Function1 onItemLongClick, String title, String subtitle, String label, co colors,
            boolean showDivider, int changed, int defaults) {
        this.state = state;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.leadingContent = leadingContent;
        this.content = content;
        this.trailingContent = trailingContent;
        this.enabled = enabled;
        this.items = items;
        this.expanded = expanded;
        this.selectedItems = selectedItems;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.colors = colors;
        this.showDivider = showDivider;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is forced on before sZ.tag, so a stored 0 enters the call as 1 and a
        // stored 6 as 7.
        int changedFlags = sZ.tag(changed | 1);
        int defaultFlags = sZ.tag(defaults);
        // Re-runs IU.e with the seventeen captured values unchanged, the supplied composer and the
        // two transformed masks.
        IU.e(state, onValueChange, onClick, leadingContent, content, trailingContent, enabled, items, expanded,
                selectedItems, onItemClick, onItemLongClick, title, subtitle, label, colors, showDivider, composer,
                changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
