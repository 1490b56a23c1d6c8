/*
 * Composes one chat screen inside a layout node that uses a box measure policy. Unless the
 * composer allows skipping, it builds a modifier that depends on width and emits or reuses the
 * node. It sets the node's measure policy, composition locals, key hash and modifier, then calls
 * ChatComponents.chatPane inside it. Two callbacks for the pane are remembered in the slot table
 * and rebuilt only when their inputs change, so recomposing with the same chat, view model, title,
 * sheet state and reaction handler reuses the same objects. startReusableNode and endNode must
 * stay paired around the pane call.
 */
package unnamed;

import com.torrara.noghteha.ui.ChatViewModel;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ChatComposable implements Function2 {
    public final float width;
    public final String chatId;
    public final String title;
    public final String subtitle;
    public final ChatViewModel viewModel;
    public final ValueSupplier onSend;
    public final ValueSupplier onAttach;
    public final ValueSupplier onSelect;
    public final ValueSupplier onDelete;
    public final SheetState sheetState;
    public final ValueSupplier onReact;
    public final ValueSupplier onCopy;

    public ChatComposable(float width, String chatId, String title, String subtitle, ChatViewModel viewModel, ValueSupplier onSend, ValueSupplier onAttach, ValueSupplier onSelect, ValueSupplier onDelete, SheetState sheetState, ValueSupplier onReact, ValueSupplier onCopy) {
        this.width = width;
        this.chatId = chatId;
        this.title = title;
        this.subtitle = subtitle;
        this.viewModel = viewModel;
        this.onSend = onSend;
        this.onAttach = onAttach;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.sheetState = sheetState;
        this.onReact = onReact;
        this.onCopy = onCopy;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The second argument carries change flags. When its two low bits equal 2 and the composer
        // reports it can skip, nothing is emitted and the composer jumps to the end of the current
        // group, keeping the previous output.
        if ((((Number)object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The chain starts from EmptyModifier and applies, innermost first, a call with 1.0f,
            // a call with this.width and a call with 8. It is materialized against the composer
            // before being set on the node.
            Modifier modifier = androidx.compose.foundation.layout.b.m(androidx.compose.foundation.layout.d.e(androidx.compose.foundation.layout.d.d(EmptyModifier.INSTANCE, 1.0f), this.width), 8, 0.0f, 2);
            MeasurePolicy measurePolicy = BoxLayout.boxMeasurePolicy(Alignment.j, false);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ChatComponents.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            NodeFactory factory = NodeSetters.constructor;
            composer.startReusableNode();
            // A fresh node is created only while the composer is inserting new content. On
            // recomposition the existing node is reused and the setters below update it in place.
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            BitMask.update(composer, NodeSetters.setMeasurePolicy, measurePolicy);
            BitMask.update(composer, NodeSetters.setCompositionLocals, localMap);
            HashSetter hashSetter = NodeSetters.setCompositeKeyHash;
            // The key hash is written only when inserting or when the remembered value differs
            // from the current hash, so an unchanged node skips this update.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                Strings2.updateCompositeKeyHash(keyHash, composer, keyHash, hashSetter);
            }
            BitMask.update(composer, NodeSetters.setModifier, materialized);
            composer.startReplaceGroup(-1746271574);
            // The non-short-circuit | runs every changed call, so each input is recorded in the
            // slot table even when an earlier one already reports a change.
            boolean changed = composer.changed(this.chatId) | composer.changedInstance(this.viewModel) | composer.changed(this.title);
            Object action = composer.rememberedValue();
            EmptySlot empty = ComposerCompanion.EMPTY;
            // A new ChatActionContinuation is built when chatId, the view model instance or title
            // changed, or when the slot still holds EMPTY on first composition.
            if (changed || action == empty) {
                action = new ChatActionContinuation(this.chatId, this.viewModel, this.title);
                composer.updateRememberedValue(action);
            }
            ValueSupplier chatAction = (ValueSupplier)action;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1633490746);
            // changedInstance compares the sheet state by identity, while onReact is compared with
            // changed.
            boolean sheetChanged = composer.changedInstance(this.sheetState) | composer.changed(this.onReact);
            Object sheetAction = composer.rememberedValue();
            if (sheetChanged || sheetAction == empty) {
                sheetAction = new Sheet(this.sheetState, this.onReact, 0);
                composer.updateRememberedValue(sheetAction);
            }
            ValueSupplier reactAction = (ValueSupplier)sheetAction;
            composer.endReplaceGroup();
            // The pane does not receive onReact directly; it gets the remembered Sheet wrapper
            // that combines onReact with sheetState.
            ChatComponents.chatPane(this.chatId, this.title, this.subtitle, this.viewModel, chatAction, this.onSend, this.onAttach, this.onSelect, this.onDelete, reactAction, this.onCopy, composer, 0, 0);
            composer.endNode();
        }
        return Unit.INSTANCE;
    }
}
