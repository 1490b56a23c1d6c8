/*
 * Fills a LazyListScope with destination items. A fixed "mesh" item comes first, then one item
 * keyed "channel:<name>" per channel and one keyed "peer:<id>" per peer. Each row shares this
 * object's theme, colors and selected state. The key prefixes keep a channel and a peer with the
 * same text from sharing a key.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.material.icons.filled.TagKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.vector.ImageVector;
import com.torrara.noghteha.R;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The forward sheet's destination list (SettingsComposeLambda mode 1): the public mesh
 * (SettingsContent mode 1), then each joined #channel, then each connected peer under its nickname.
 * Choosing a row puts its ForwardTarget into selected, which enables the sheet's forward button.
 */
public final class ForwardTargetListContent implements Function1 {
    /** The forward button's label. */
    public static final ComposableLambdaImpl BUTTON_LABEL = new ComposableLambdaImpl(-1203394012, false, new Label());

    /**
     * Joined channel names as Strings; null adds no channel rows.
     */
    public final Set channels;
    /**
     * Connected peer IDs as Strings; null adds no peer rows.
     */
    public final List peers;
    /**
     * Passed unchanged to SettingsContent and to each row's switchItem call, together with colors.
     */
    public final ColorScheme theme;
    public final ColorScheme colors;
    /**
     * Holds the chosen target. Every row reads it to decide whether it is checked, and each row's
     * choose writes to it.
     */
    public final MutableState selected;
    /**
     * Maps peer ID to nickname. With a null map or no entry, the peer ID is used as the title.
     */
    public final Map nicknames;

    public ForwardTargetListContent(Set channels, List peers, ColorScheme theme, ColorScheme colors, MutableState selected, Map nicknames) {
        this.channels = channels;
        this.peers = peers;
        this.theme = theme;
        this.colors = colors;
        this.selected = selected;
        this.nicknames = nicknames;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        // The mesh item is always added, even when there are no channels or peers.
        scope.item("mesh", null, (Function3) new ComposableLambdaImpl(1408425216, true, new SettingsContent(this.theme, this.colors, this.selected)));
        if (this.channels != null) {
            for (Object channel : this.channels) {
                // Elements are cast to String, so any other element type throws
                // ClassCastException.
                String name = (String) channel;
                // Channel rows use the name as title and an empty description.
                scope.item("channel:" + name, null, (Function3) new ComposableLambdaImpl(-1565541263, true,
                        new Row(TagKt.getTag(Icons.Filled.INSTANCE), name, "", new ForwardTarget.Channel(name), this)));
            }
        }
        if (this.peers != null) {
            for (Object peer : this.peers) {
                String peerID = (String) peer;
                // For example, with nicknames {"a1": "nick"}, peer a1 is titled "nick" with
                // description "a1", and peer b2, which has no entry, is titled "b2".
                Object nickname = this.nicknames != null ? this.nicknames.get(peerID) : null;
                scope.item("peer:" + peerID, null, (Function3) new ComposableLambdaImpl(-1008862606, true,
                        new Row(PersonKt.getPerson(Icons.Filled.INSTANCE), nickname != null ? (String) nickname : peerID, peerID, new ForwardTarget.Peer(peerID), this)));
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * One destination row: selected while the chosen target equals its own. Its click is a
     * separate supplier: a Function0 that is also a Function3 fails Kotlin's arity check when the
     * lazy list invokes the row.
     */
    static final class Row implements Function3 {
        final ImageVector icon;
        final String title;
        final String description;
        final ForwardTarget target;
        final ForwardTargetListContent list;

        Row(ImageVector icon, String title, String description, ForwardTarget target, ForwardTargetListContent list) {
            this.icon = icon;
            this.title = title;
            this.description = description;
            this.target = target;
            this.list = list;
        }

        // Clicking the row chooses its target.
        final ValueSupplier choose = new ValueSupplier() {
            @Override
            public Object get() {
                // Every row read this state in invoke, so writing it recomposes them: the previous
                // choice unchecks and this row checks.
                list.selected.setValue(target);
                return Unit.INSTANCE;
            }
        };

        @Override
        public final Object invoke(Object item, Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            // The previous output is kept only when the masked flags equal 16 and the composer is
            // skipping. A changed value of 0 or 17 always redraws the row.
            if ((((Number) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Channel and Peer equality compares the name or ID, so a newly built target with
                // the same value still reads as checked. A null selection checks no row.
                boolean checked = this.target.equals(this.list.selected.getValue());
                // choose is passed as the click action, so the row object itself is never invoked
                // as the click.
                ByteArrays.switchItem(this.icon, this.title, this.description, checked, this.choose, this.list.theme, this.list.colors, 0L, composer, 24576, 128);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Draws the forward button's text from forward_message_title.
     */
    static final class Label implements Function3 {
        @Override
        public final Object invoke(Object rowScope, Object composerArg, Object changedArg) {
            Composer composer = (Composer) composerArg;
            if ((((Number) changedArg).intValue() & 17) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // FontWeights.j is SemiBold; only the text and the weight are chosen here.
                TextComposableKt.c(StringResources.in(R.string.forward_message_title, composer), null, 0L, 0L, null, FontWeights.j, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038);
            }
            return Unit.INSTANCE;
        }
    }
}
