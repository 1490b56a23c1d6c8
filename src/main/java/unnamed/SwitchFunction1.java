/*
 * Packs many small one-argument lambdas into one class, with the kind fixed at construction
 * choosing what each invoke call runs. The cases fall into groups: field readers for entries, rows
 * and keyed items; byte-to-two-digit-hex formatters; factories that ignore their key and return a
 * fresh list or counter; Compose semantics setters and Canvas drawing; SQL statement readers; and
 * a connection-permission decision. Kind 13 returns its input unchanged and kind 14 reports
 * whether it is null, while any kind outside 0 to 28 behaves like the hex formatter.
 */
package unnamed;

import android.graphics.DashPathEffect;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.graphics.AndroidPathEffect_androidKt;
import androidx.compose.ui.graphics.PathEffect;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.torrara.noghteha.ui.viewmodel.PrivateChatViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SwitchFunction1 implements Function1
{
    public final int kind;

    public SwitchFunction1(int i)
    {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj)
    {
        Object result = obj;
        switch (this.kind)
        {
            case 0:
            {
                // Reads the state held by a map entry's value, which must be an EntryState.
                Map.Entry entry = (Map.Entry) obj;
                NullChecks.checkParameter(entry, "it");
                return ((EntryState) entry.getValue()).state;
            }
            case 1:
            {
                StateSource source = (StateSource) obj;
                NullChecks.checkParameter(source, "it");
                return source.current();
            }
            case 2:
            {
                RowItem row = (RowItem) obj;
                NullChecks.checkParameter(row, "it");
                return row.primary;
            }
            case 3:
            {
                RowItem row = (RowItem) obj;
                NullChecks.checkParameter(row, "it");
                return row.secondary;
            }
            // Kinds 4, 7 and 21 ignore their argument and only return Unit.
            case 4:
                return Unit.INSTANCE;
            case 5:
                // Kinds 5, 18, 19 and 20 check the key for null and otherwise ignore it, so each
                // call yields a new empty object: a synchronized list here, a copy-on-write list
                // or a counter at zero below.
                NullChecks.checkParameter((String) obj, "it");
                return Collections.synchronizedList(new ArrayList<>());
            case 6:
                return PrivateChatViewModel.forKey((String) obj);
            case 7:
                return Unit.INSTANCE;
            case 8:
            {
                // Masking with 0xff treats the byte as unsigned and a single digit gets a leading
                // zero: -1 becomes ff, and 10 becomes a, then 0a.
                String hex = Integer.toHexString(((Byte) obj).byteValue() & 0xff);
                return hex.length() == 1 ? "0".concat(hex) : hex;
            }
            case 9:
            {
                KeyedValue item = (KeyedValue) obj;
                NullChecks.checkParameter(item, "it");
                return item.key;
            }
            case 10:
            {
                Object[] args = new Object[1];
                args[0] = (Byte) obj;
                // For a Byte argument %02x prints the unsigned value as two lowercase digits, so
                // -1 gives ff and 5 gives 05, matching kind 8.
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 11:
            {
                Object[] args = new Object[1];
                args[0] = (Byte) obj;
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            case 12:
                // The argument only has to be non-null; the result is a FragmentStats snapshot
                // whatever the input.
                NullChecks.checkParameter(obj, "it");
                return FragmentStats.instance.snapshot();
            case 13:
                // Breaks out so the untouched input is returned as is.
                break;
            case 14:
                // Returns a boxed Boolean, true only for a null input.
                result = obj == null;
                break;
            case 15:
            {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                NullChecks.checkParameter(receiver, "$this$semantics");
                SemanticsPropertyKey key = SemanticsKeys.flag;
                Unit unit = Unit.INSTANCE;
                receiver.set(key, unit);
                return unit;
            }
            case 16:
            {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                NullChecks.checkParameter(receiver, "$this$semantics");
                // Lower traversal indexes are visited first by accessibility services, so nodes
                // set here with 1 come before those set with 2 in kind 17.
                SemanticsPropertiesKt.setTraversalIndex(receiver, 1.0F);
                return Unit.INSTANCE;
            }
            case 17:
            {
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                NullChecks.checkParameter(receiver, "$this$semantics");
                SemanticsPropertiesKt.setTraversalIndex(receiver, 2.0F);
                return Unit.INSTANCE;
            }
            case 18:
                NullChecks.checkParameter((String) obj, "it");
                return new CopyOnWriteArrayList<>();
            case 19:
                NullChecks.checkParameter((String) obj, "it");
                return new AtomicInteger(0);
            case 20:
                NullChecks.checkParameter((String) obj, "it");
                return new AtomicInteger(0);
            case 21:
                return Unit.INSTANCE;
            case 22:
            {
                // Unboxing means a null argument throws NullPointerException.
                boolean enabled = (Boolean) obj;
                boolean available = true;
                try {
                    // If the running check throws, available stays true and the answer is false.
                    available = AppInitializer2.isRunning();
                } catch (Exception e) {
                }
                // Always false while the availability check passes.
                boolean allowed;
                if (!available) {
                    ConnectionMode savedMode = (ConnectionMode) Child.savedMode.getValue();
                    NetworkPriority priority = (NetworkPriority) Child.priority.getValue();
                    boolean overrideActive = AppInitializer2.userRequested;
                    NullChecks.checkParameter(savedMode, "savedMode");
                    NullChecks.checkParameter(priority, "priority");
                    // Once not running, OFFLINE_ONLY always refuses and an enabled argument always
                    // allows; otherwise the priority's declaration position decides: position 0
                    // allows only when the saved mode is OFF, position 1 also allows when the user
                    // requested it, position 2 always allows and position 3 never does.
                    if (priority != NetworkPriority.OFFLINE_ONLY) {
                        if (!enabled) {
                            switch (priority.ordinal()) {
                                case 0:
                                    allowed = savedMode == ConnectionMode.OFF;
                                    break;
                                case 1:
                                    allowed = savedMode == ConnectionMode.OFF || overrideActive;
                                    break;
                                case 2:
                                    allowed = true;
                                    break;
                                case 3:
                                    allowed = false;
                                    break;
                                default:
                                    throw new NoWhenBranchMatchedException();
                            }
                        } else {
                            allowed = true;
                        }
                    } else {
                        allowed = false;
                    }
                } else {
                    allowed = false;
                }
                return allowed;
            }
            case 23:
            {
                SqlStatement statement = (SqlStatement) obj;
                NullChecks.checkParameter(statement, "it");
                // Advances the statement by one step and returns its result, so the caller learns
                // whether a row was produced.
                return statement.step();
            }
            case 24:
            {
                SqlStatement statement = (SqlStatement) obj;
                NullChecks.checkParameter(statement, "statement");
                java.util.List list = CollectionsKt.createListBuilder();
                while (statement.step()) {
                    // Column 0 is read as a long and cast to int, keeping only the low 32 bits;
                    // for example 4,294,967,297 becomes 1.
                    list.add((int) statement.getLong(0));
                }
                // No rows yields an empty list, and the built list is read-only.
                return CollectionsKt.build(list);
            }
            case 25:
                NullChecks.checkParameter((DisposableEffectScope) obj, "$this$DisposableEffect");
                // The scope is only null-checked; each call returns a new IndexedDisposableResult
                // built with 5.
                return new IndexedDisposableResult(5);
            case 26:
            {
                DrawContext scope = new DrawContext((DrawScope) obj);
                NullChecks.checkParameter(scope, "$this$Canvas");
                // Sizes and offsets pack x in the high 32 bits and y in the low 32 bits.
                float width = Float.intBitsToFloat((int) (scope.getSize() >> 32));
                float height = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL));
                // Nothing is drawn when either dimension is zero or negative.
                if (!(width <= 0.0F) && !(height <= 0.0F)) {
                    float centerY = height / 2.0F;
                    // Dashes are 8 dp long with 4 dp gaps, converted to pixels for DashPathEffect.
                    float[] intervals = {scope.dpToPixels(8), scope.dpToPixels(4)};
                    PathEffect effect = AndroidPathEffect_androidKt.toComposePathEffect(new DashPathEffect(intervals, 0.0F));
                    long color = ColorUtils.color(1140916095);
                    long startX = Float.floatToRawIntBits(0.0F);
                    // The line crosses the full width at half the height with a 2 dp stroke; on a
                    // 300 by 40 canvas it runs from (0, 20) to (300, 20).
                    DrawContext.drawLine(scope, color, Float.floatToRawIntBits(centerY) & 0xffffffffL | startX << 32,
                            (long) Float.floatToRawIntBits(width) << 32
                            | 0xffffffffL & Float.floatToRawIntBits(centerY), scope.dpToPixels(2), 1, effect, 448);
                }
                return Unit.INSTANCE;
            }
            case 27:
            {
                DrawContext scope = new DrawContext((DrawScope) obj);
                NullChecks.checkParameter(scope, "$this$Canvas");
                float width = Float.intBitsToFloat((int) (scope.getSize() >> 32));
                float height = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL));
                if (!(width <= 0.0F) && !(height <= 0.0F)) {
                    float centerY = height / 2.0F;
                    // A solid 2 dp line first crosses the full width at half height, as in kind 26
                    // but without dashes.
                    DrawContext.drawLine(scope, ColorUtils.color(1157589867),
                            (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(centerY) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(width) << 32
                            | Float.floatToRawIntBits(centerY) & 0xffffffffL, scope.dpToPixels(2), 1, null, 480);
                    // Spacing splits the width into eight parts; for a width of 400 the marks sit
                    // at x = 50, 100 and so on up to 350, each reaching 4 dp from its centre in
                    // every direction.
                    float spacing = width / 8.0F;
                    float markRadius = scope.dpToPixels(4);
                    // Draws a small cross at each of the seven inner division points.
                    for (int i = 1; i < 8; i++) {
                        float x = i * spacing;
                        long color = ColorUtils.color(1728015211);
                        float left = x - markRadius;
                        float top = centerY - markRadius;
                        long leftBits = Float.floatToRawIntBits(left);
                        int topBits = Float.floatToRawIntBits(top);
                        float right = x + markRadius;
                        float bottom = centerY + markRadius;
                        // The two strokes join opposite corners of the square around each point:
                        // top-left to bottom-right here, bottom-left to top-right below.
                        long endPoint = (long) Float.floatToRawIntBits(right) << 32
                                | Float.floatToRawIntBits(bottom) & 0xffffffffL;
                        float strokeWidth = (float) 1.5;
                        DrawContext.drawLine(scope, color, leftBits << 32 | topBits & 0xffffffffL, endPoint,
                                scope.dpToPixels(strokeWidth), 1, null, 480);
                        DrawContext.drawLine(scope, ColorUtils.color(1728015211),
                                (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL,
                                scope.dpToPixels(strokeWidth), 1, null, 480);
                    }
                }
                return Unit.INSTANCE;
            }
            case 28:
            {
                Object[] args = new Object[1];
                args[0] = (Byte) obj;
                // Kind 28 and the default branch format a byte exactly like kinds 10 and 11.
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
            default:
            {
                Object[] args = new Object[1];
                args[0] = (Byte) obj;
                return String.format("%02x", Arrays.copyOf(args, 1));
            }
        }
        return result;
    }
}
