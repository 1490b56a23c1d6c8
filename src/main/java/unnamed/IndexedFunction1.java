/*
 * A single Function1 whose behavior is fixed by the index given at construction. invoke switches
 * on that index to run one of many small, unrelated lambdas: storing a proof-of-work difficulty,
 * unwrapping a context, printing a byte as hex, halving or negating integers, setting semantics
 * traversal order, redacting or formatting strings, building conversation queries, and narrowing
 * modifier nodes. The argument must have the type the chosen case casts to, otherwise a
 * ClassCastException is thrown.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.torrara.noghteha.db.dao.ConversationDao_Impl;
import com.torrara.noghteha.ui.ChatViewModel;

import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IndexedFunction1 implements Function1 {
    public final int index;

    public IndexedFunction1(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // The float is truncated toward zero before being passed with the bounds 0 and 32,
                // so 7.9f arrives as 7.
                int difficulty = MathUtils.coerceIn((int) ((Float) obj).floatValue(), 0, 32);
                // The in-memory value is updated before the write to preferences, so it changes
                // even when no preferences object has been set.
                PoWPreferenceManager.difficulty.setValue(Integer.valueOf(difficulty));
                SharedPreferences preferences = PoWPreferenceManager.preferences;
                // Each step is null-checked, so a missing preferences object or editor skips the
                // write without error. apply() stores the value asynchronously.
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updatedEditor = editor.putInt("pow_difficulty", difficulty);
                        if (updatedEditor != null) {
                            updatedEditor.apply();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Context it = (Context) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Unwraps only one level. A context that is not a ContextWrapper yields null.
                return it instanceof ContextWrapper ? ((ContextWrapper) it).getBaseContext() : null;
            case 2:
                return (PainterHolder) obj;
            case 3:
                byte b = ((Byte) obj).byteValue();
                // Cases 3 to 7 are the same. Each prints one byte as two lowercase hex digits. A
                // negative byte prints its unsigned form, so -1 gives ff and 10 gives 0a.
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
            case 4:
                byte b2 = ((Byte) obj).byteValue();
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b2)}, 1));
            case 5:
                byte b3 = ((Byte) obj).byteValue();
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b3)}, 1));
            case 6:
                byte b4 = ((Byte) obj).byteValue();
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b4)}, 1));
            case 7:
                byte b5 = ((Byte) obj).byteValue();
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b5)}, 1));
            case 8:
                Intrinsics.checkNotNullParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                // The scope is only null-checked. The result is a new disposable object built with
                // tag 1.
                return new IndexedDisposableResult(1);
            case 9:
                // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3. Cases 10,
                // 14 and 15 do the same.
                return Integer.valueOf(((Integer) obj).intValue() / 2);
            case 10:
                return Integer.valueOf(((Integer) obj).intValue() / 2);
            case 11:
                // Negation of Integer.MIN_VALUE wraps back to Integer.MIN_VALUE. Cases 13 and 16
                // behave the same way.
                return Integer.valueOf(-((Integer) obj).intValue());
            case 12:
                // Identity: the boxed integer is returned as is.
                return (Integer) obj;
            case 13:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 14:
                return Integer.valueOf(((Integer) obj).intValue() / 2);
            case 15:
                return Integer.valueOf(((Integer) obj).intValue() / 2);
            case 16:
                return Integer.valueOf(-((Integer) obj).intValue());
            case 17:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                // Cases 17 to 20 set fixed traversal indexes of 1, 2, 0 and 3. Accessibility
                // traversal visits lower indexes first, which fixes the reading order of these
                // nodes.
                SemanticsPropertiesKt.setTraversalIndex(semantics, 1.0f);
                return Unit.INSTANCE;
            case 18:
                SemanticsPropertyReceiver semantics2 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semantics2, "$this$semantics");
                SemanticsPropertiesKt.setTraversalIndex(semantics2, 2.0f);
                return Unit.INSTANCE;
            case 19:
                SemanticsPropertyReceiver semantics3 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semantics3, "$this$semantics");
                SemanticsPropertiesKt.setTraversalIndex(semantics3, 0.0f);
                return Unit.INSTANCE;
            case 20:
                SemanticsPropertyReceiver semantics4 = (SemanticsPropertyReceiver) obj;
                Intrinsics.checkNotNullParameter(semantics4, "$this$semantics");
                SemanticsPropertiesKt.setTraversalIndex(semantics4, 3.0f);
                return Unit.INSTANCE;
            case 21:
                Intrinsics.checkNotNullParameter((String) obj, "it");
                // Any non-null string is replaced by the same fixed placeholder, whatever it
                // contains.
                return "[REDACTED]";
            case 22:
                return ChatViewModel.formatMessageText((String) obj);
            case 23:
                return ChatViewModel.formatSearchQuery((String) obj);
            case 24:
                return ChatViewModel.formatPreviewText((String) obj);
            case 25:
                // Cases 25 to 27 pass the query parameters to conversation DAO helpers and return
                // what those helpers produce.
                return ConversationDao_Impl.countConversationsQuery((QueryParams) obj);
            case 26:
                return ConversationDao_Impl.deleteAllConversationsQuery((QueryParams) obj);
            case 27:
                return ConversationDao_Impl.getTotalUnreadCountQuery((QueryParams) obj);
            case 28:
                Modifier.Node node = (Modifier.Node) obj;
                // Narrows a modifier node to DelegatingNode, or returns null when it is another
                // kind of node.
                return node instanceof DelegatingNode ? (DelegatingNode) node : null;
            default:
                // Any index not listed above, including negative ones, requires a non-null string
                // and always answers false.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return Boolean.FALSE;
        }
    }
}
