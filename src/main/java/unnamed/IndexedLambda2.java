/*
 * One two-argument function class that serves thirty callbacks, chosen by the kind fixed at
 * construction; each static field is a shared instance for one kind from 0 to 29. invoke switches
 * on kind. Kinds 0–2 and 29 turn state into saveable values, where a null result means there is
 * nothing to save. Kind 3 builds insets inside a keyed composer group, and kinds 4–7 forward an
 * int to an IntrinsicMeasurable. Kinds 8–27 are equality or always-true predicates over plain
 * values and ValueHolder wrappers, and kind 28 applies a matrix.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.Map;
import java.util.WeakHashMap;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IndexedLambda2 extends Lambda implements Function2 {
    public static final IndexedLambda2 init = new IndexedLambda2(2, 0);
    public static final IndexedLambda2 encode = new IndexedLambda2(2, 1);
    public static final IndexedLambda2 getParser = new IndexedLambda2(2, 2);
    public static final IndexedLambda2 newMapField = new IndexedLambda2(2, 3);
    public static final IndexedLambda2 getUtf8Bytes = new IndexedLambda2(2, 4);
    public static final IndexedLambda2 encodedSizeOf = new IndexedLambda2(2, 5);
    public static final IndexedLambda2 getEncoded = new IndexedLambda2(2, 6);
    public static final IndexedLambda2 hash = new IndexedLambda2(2, 7);
    public static final IndexedLambda2 keyOfCameraConfig = new IndexedLambda2(2, 8);
    public static final IndexedLambda2 hashString = new IndexedLambda2(2, 9);
    public static final IndexedLambda2 hashLong = new IndexedLambda2(2, 10);
    public static final IndexedLambda2 hashInt = new IndexedLambda2(2, 11);
    public static final IndexedLambda2 hashObjectInt = new IndexedLambda2(2, 12);
    public static final IndexedLambda2 compute = new IndexedLambda2(2, 13);
    public static final IndexedLambda2 getTransferKey = new IndexedLambda2(2, 14);
    public static final IndexedLambda2 getUrl = new IndexedLambda2(2, 15);
    public static final IndexedLambda2 getConductorValue = new IndexedLambda2(2, 16);
    public static final IndexedLambda2 getConductorState = new IndexedLambda2(2, 17);
    public static final IndexedLambda2 getPanState = new IndexedLambda2(2, 18);
    public static final IndexedLambda2 getDraggedPos = new IndexedLambda2(2, 19);
    public static final IndexedLambda2 getDrawableInfo = new IndexedLambda2(2, 20);
    public static final IndexedLambda2 getClipShape = new IndexedLambda2(2, 21);
    public static final IndexedLambda2 getBgColor = new IndexedLambda2(2, 22);
    public static final IndexedLambda2 getTextStyle = new IndexedLambda2(2, 23);
    public static final IndexedLambda2 getLabelType = new IndexedLambda2(2, 24);
    public static final IndexedLambda2 getTextColor = new IndexedLambda2(2, 25);
    public static final IndexedLambda2 getTextAlign = new IndexedLambda2(2, 26);
    public static final IndexedLambda2 getBorderColor = new IndexedLambda2(2, 27);
    public static final IndexedLambda2 getShapeData = new IndexedLambda2(2, 28);
    public static final IndexedLambda2 getShapeSize = new IndexedLambda2(2, 29);
    /**
     * Selects the case in invoke; any value outside 0–28 runs the default branch, which the
     * getShapeSize instance (kind 29) uses.
     */
    public final int kind;

    public IndexedLambda2(int i, int i2) {
        // 2 is the arity passed to Lambda.
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SaverScope saverScope = (SaverScope) obj;
                RenderState renderState = (RenderState) obj2;
                // Saves id, scale and flags, with scale clamped to [-0.5, 0.5]; a scale of 0.8 is
                // stored as 0.5 and -0.7 as -0.5.
                return ArgumentMap.of(renderState.getId(), MathUtils.clamp(renderState.info.config.getScale(), -0.5f, 0.5f), renderState.getFlags());
            case 1:
                SaverScope saverScope2 = (SaverScope) obj;
                ConnectionScope connectionScope = (ConnectionScope) obj2;
                // Stores the current start and end of the range as two boxed ints, each read
                // through ParcelableIntState.
                return ArgumentMap.of(Integer.valueOf(((ParcelableIntState) connectionScope.range.start).readValue()), Integer.valueOf(((ParcelableIntState) connectionScope.range.end).readValue()));
            case 2:
                SaverScope saverScope3 = (SaverScope) obj;
                Map map = ((MapHolder) obj2).getMap();
                // An empty map yields null so no entry is saved; a non-empty map is returned as
                // is.
                if (map.isEmpty()) {
                    return null;
                }
                return map;
            case 3:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Keep this call and composer.q(false) below together, in this order, around the
                // insets work.
                composer.key(58488196);
                InsetsCompanion insetsCompanion = InsetsCompanion.INSTANCE;
                WeakHashMap viewCache = InsetsCache.viewCache;
                InsetsCache viewRecomposer = CompositionHelper.getViewRecomposer(composer);
                SidesInsets sidesInsets = new SidesInsets(viewRecomposer.insets, 32);
                composer.q(false);
                return sidesInsets;
            case 4:
                // Kinds 4–7 each unbox the int and pass it to a different IntrinsicMeasurable
                // method, returning that method's result unchanged.
                return ((IntrinsicMeasurable) obj).f(((Number) obj2).intValue());
            case 5:
                return ((IntrinsicMeasurable) obj).log(((Number) obj2).intValue());
            case 6:
                return ((IntrinsicMeasurable) obj).src(((Number) obj2).intValue());
            case 7:
                return ((IntrinsicMeasurable) obj).pos(((Number) obj2).intValue());
            case 8:
                ValueHolder valueHolder = (ValueHolder) obj2;
                // Kinds 8, 9, 14 and 15 test whether the first argument equals the holder's value.
                // A null holder fails the check with an exception, while a null value matches only
                // a null first argument.
                Intrinsics.checkNotNullParameter(valueHolder, "");
                return Boolean.valueOf(Intrinsics.areEqual(obj, valueHolder.value));
            case 9:
                ValueHolder valueHolder2 = (ValueHolder) obj2;
                Intrinsics.checkNotNullParameter(valueHolder2, "");
                return Boolean.valueOf(Intrinsics.areEqual(obj, valueHolder2.value));
            case 10:
                // Kinds 10–13 are plain null-safe equality of the two arguments.
                return Boolean.valueOf(Intrinsics.areEqual(obj, obj2));
            case 11:
                return Boolean.valueOf(Intrinsics.areEqual(obj, obj2));
            case 12:
                return Boolean.valueOf(Intrinsics.areEqual(obj, obj2));
            case 13:
                return Boolean.valueOf(Intrinsics.areEqual(obj, obj2));
            case 14:
                ValueHolder valueHolder3 = (ValueHolder) obj2;
                Intrinsics.checkNotNullParameter(valueHolder3, "");
                return Boolean.valueOf(Intrinsics.areEqual(obj, valueHolder3.value));
            case 15:
                ValueHolder valueHolder4 = (ValueHolder) obj2;
                Intrinsics.checkNotNullParameter(valueHolder4, "");
                return Boolean.valueOf(Intrinsics.areEqual(obj, valueHolder4.value));
            case 16:
                ValueHolder valueHolder5 = (ValueHolder) obj;
                ValueHolder valueHolder6 = (ValueHolder) obj2;
                Intrinsics.checkNotNullParameter(valueHolder5, "");
                Intrinsics.checkNotNullParameter(valueHolder6, "");
                // Kinds 16, 17, 20 and 21 compare the values inside two holders, so two different
                // holder objects with equal values match.
                return Boolean.valueOf(Intrinsics.areEqual(valueHolder5.value, valueHolder6.value));
            case 17:
                ValueHolder valueHolder7 = (ValueHolder) obj;
                ValueHolder valueHolder8 = (ValueHolder) obj2;
                Intrinsics.checkNotNullParameter(valueHolder7, "");
                Intrinsics.checkNotNullParameter(valueHolder8, "");
                return Boolean.valueOf(Intrinsics.areEqual(valueHolder7.value, valueHolder8.value));
            case 18:
                ValueHolder valueHolder9 = (ValueHolder) obj;
                Intrinsics.checkNotNullParameter(valueHolder9, "");
                // Kinds 18, 19, 22 and 23 mirror 8 and 9 with the holder first: the holder's value
                // is compared with the second argument.
                return Boolean.valueOf(Intrinsics.areEqual(valueHolder9.value, obj2));
            case 19:
                ValueHolder valueHolder10 = (ValueHolder) obj;
                Intrinsics.checkNotNullParameter(valueHolder10, "");
                return Boolean.valueOf(Intrinsics.areEqual(valueHolder10.value, obj2));
            case 20:
                ValueHolder valueHolder11 = (ValueHolder) obj;
                ValueHolder valueHolder12 = (ValueHolder) obj2;
                Intrinsics.checkNotNullParameter(valueHolder11, "");
                Intrinsics.checkNotNullParameter(valueHolder12, "");
                return Boolean.valueOf(Intrinsics.areEqual(valueHolder11.value, valueHolder12.value));
            case 21:
                ValueHolder valueHolder13 = (ValueHolder) obj;
                ValueHolder valueHolder14 = (ValueHolder) obj2;
                Intrinsics.checkNotNullParameter(valueHolder13, "");
                Intrinsics.checkNotNullParameter(valueHolder14, "");
                return Boolean.valueOf(Intrinsics.areEqual(valueHolder13.value, valueHolder14.value));
            case 22:
                ValueHolder valueHolder15 = (ValueHolder) obj;
                Intrinsics.checkNotNullParameter(valueHolder15, "");
                return Boolean.valueOf(Intrinsics.areEqual(valueHolder15.value, obj2));
            case 23:
                ValueHolder valueHolder16 = (ValueHolder) obj;
                Intrinsics.checkNotNullParameter(valueHolder16, "");
                return Boolean.valueOf(Intrinsics.areEqual(valueHolder16.value, obj2));
            case 24:
                Intrinsics.checkNotNullParameter((ObjectPair) obj, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter((ObjectPair) obj2, "<anonymous parameter 1>");
                // Kinds 24–27 only check that both pairs are non-null and then report true for any
                // two pairs.
                return Boolean.TRUE;
            case 25:
                Intrinsics.checkNotNullParameter((ObjectPair) obj, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter((ObjectPair) obj2, "<anonymous parameter 1>");
                return Boolean.TRUE;
            case 26:
                Intrinsics.checkNotNullParameter((ObjectPair) obj, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter((ObjectPair) obj2, "<anonymous parameter 1>");
                return Boolean.TRUE;
            case 27:
                Intrinsics.checkNotNullParameter((ObjectPair) obj, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter((ObjectPair) obj2, "<anonymous parameter 1>");
                return Boolean.TRUE;
            case 28:
                ((MatrixConsumer) obj).transform((Matrix) obj2);
                return Unit.INSTANCE;
            default:
                SaverScope saverScope4 = (SaverScope) obj;
                MapState mapState = (MapState) obj2;
                // Default (kind 29): walks every occupied slot of the state's table and writes
                // that slot's saved map into the target map under the slot's key.
                Table table = mapState.table;
                Object[] objArr = table.keys;
                Object[] objArr2 = table.values;
                long[] jArr = table.ctrl;
                // Control words 0 through length inclusive are scanned, so the final word of ctrl
                // is never visited; with fewer than two words, length is negative and nothing is
                // scanned.
                int length = jArr.length - 2;
                Map map2 = mapState.target;
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        long j = jArr[i];
                        // Only words that fail this bitwise test against the constant are
                        // inspected slot by slot; the others are skipped whole.
                        if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                            // Slot count for this word is 8 while i < length and 7 on the last
                            // word. For example, i = 3 and length = 5 gives ~(-2) = 1, and 1 >>>
                            // 31 = 0, so 8. When i = length, ~0 = -1 and -1 >>> 31 = 1, so 7.
                            int i2 = 8 - ((~(i - length)) >>> 31);
                            for (int i3 = 0; i3 < i2; i3++) {
                                // A low byte under 128 marks an occupied slot; the shift at the
                                // end of each pass brings the next slot's byte into place.
                                if ((255 & j) < 128) {
                                    // The slot index is word * 8 + position; word 2, position 5 is
                                    // entry 21 in keys and values.
                                    int i4 = (i << 3) + i3;
                                    Object obj3 = objArr[i4];
                                    Map save = ((Saver) objArr2[i4]).save();
                                    // An empty saved map removes the key rather than storing an
                                    // empty entry, so entries from earlier saves disappear.
                                    if (save.isEmpty()) {
                                        map2.remove(obj3);
                                    } else {
                                        map2.put(obj3, save);
                                    }
                                }
                                j >>= 8;
                            }
                            // Only the last word scans fewer than 8 slots, so reaching here after
                            // a 7-slot scan ends the walk.
                            if (i2 != 8) {
                                break;
                            }
                        }
                        if (i == length) {
                            break;
                        }
                        i++;
                    }
                }
                // As in kind 2, an empty result yields null so nothing is saved.
                if (map2.isEmpty()) {
                    return null;
                }
                return map2;
        }
    }
}
