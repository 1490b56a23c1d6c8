/*
 * Bundles thirty one-argument callbacks into a single Function1 class. Each static constant fixes
 * an index, and invoke switches on that index to run one body on the argument. Most branches only
 * cast the argument and return Unit or a fixed Boolean, so their only effect is a
 * ClassCastException on a wrong type. A few branches read pointer data, write action flags, post
 * work to a handler, pick a device mode from the Android Context, or turn a colour into Bounds. No
 * instance holds state beyond its index, so the constants can be shared.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ComposeLambdaSwitch extends Lambda implements Function1 {
   /**
    * Chooses the branch in invoke and is set once by the constructor; indices 0 to 28 hit explicit
    * cases, while 29 and any other value fall through to the default branch.
    */
   public final int $id$lambdaIndex;

   @Override
   public final Object invoke(Object value) {
      switch (this.$id$lambdaIndex) {
         case 0: {
            // A bare cast: a null argument passes and still yields Unit, while an argument of
            // another type throws ClassCastException.
            PointerData data = (PointerData) value;
            return Unit.INSTANCE;
         }
         case 1: {
            Configuration configuration = (Configuration) value;
            return Unit.INSTANCE;
         }
         case 2: {
            Observer observer = (Observer) value;
            return Boolean.TRUE;
         }
         case 3: {
            PropertyReceiver receiver = (PropertyReceiver) value;
            return Boolean.FALSE;
         }
         case 4: {
            boolean result = false;
            // True only when scope() gives non-null data that is active and whose node has
            // ACTION_ON; inactive data or a null scope yields false without touching the node.
            PointerData data = ((Runner) value).scope();
            if (data != null && data.active) {
               ActionKey key = ActionRunner.ACTION_ON;
               if (data.node.has(key)) {
                  result = true;
               }
            }

            return result;
         }
         case 5: {
            PointerData data = (PointerData) value;
            PropertyReference[] keys = ActionTable.KEYS;
            // Writes Unit under FLAG_ACTION on the pointer data; case 9 does the same with
            // MARK_ACTION.
            data.setValue(ActionRunner.FLAG_ACTION, Unit.INSTANCE);
            return Unit.INSTANCE;
         }
         case 6:
            ((Number)value).longValue();
            return Unit.INSTANCE;
         case 7:
            ((Number)value).longValue();
            return Unit.INSTANCE;
         case 8: {
            PlacementBase placement = (PlacementBase) value;
            return Unit.INSTANCE;
         }
         case 9: {
            PointerData data = (PointerData) value;
            PropertyReference[] keys = ActionTable.KEYS;
            data.setValue(ActionRunner.MARK_ACTION, Unit.INSTANCE);
            return Unit.INSTANCE;
         }
         case 10: {
            PlacementBase placement = (PlacementBase) value;
            return Unit.INSTANCE;
         }
         case 11: {
            ProgressAnimator animator = (ProgressAnimator)value;
            // Posts a DispatchRunnable built with tag 5 and the animator's owner to the animator's
            // handler, so that work runs later on the handler's thread, not inside invoke.
            animator.getHandler().post(new DispatchRunnable(5, animator.owner));
            return Unit.INSTANCE;
         }
         case 12: {
            PlacementBase placement = (PlacementBase) value;
            return Unit.INSTANCE;
         }
         case 13: {
            PointerData data = (PointerData) value;
            return Unit.INSTANCE;
         }
         case 14: {
            View view = (View) value;
            return Unit.INSTANCE;
         }
         case 15: {
            Boolean flag = (Boolean) value;
            // booleanValue throws NullPointerException on null; otherwise the same Boolean object
            // is returned unchanged.
            flag.booleanValue();
            return flag;
         }
         case 16: {
            Boolean flag = (Boolean) value;
            flag.booleanValue();
            return flag;
         }
         case 17:
            // True for every holder that is not a ParagraphSpan, including null, since instanceof
            // is false for null.
            return !((StyleHolder) value instanceof ParagraphSpan);
         case 18:
            ((Owner)value).sync();
            return Unit.INSTANCE;
         case 19: {
            Table table = (Table) value;
            return Unit.INSTANCE;
         }
         case 20: {
            Table table = (Table) value;
            return Unit.INSTANCE;
         }
         case 21:
            ((DrawParams)value).apply();
            return Unit.INSTANCE;
         case 22: {
            PlacementBase placement = (PlacementBase) value;
            return Unit.INSTANCE;
         }
         case 23: {
            PlacementBase placement = (PlacementBase) value;
            return Unit.INSTANCE;
         }
         case 24: {
            RelayMap map = (RelayMap)value;
            // Looks up the value held under LocalContext in the map through ScrollClamp.readVal;
            // the cast throws if that lookup yields something other than a Context.
            Codec local = AndroidCompositionLocals_androidKt.LocalContext;
            Object mode;
            // TV devices report the leanback feature
            if (!((Context) ScrollClamp.readVal(map, local)).getPackageManager().hasSystemFeature("android.software.leanback")) {
               // The returned value is one of two marker objects rather than a Boolean.
               mode = NoLeanback.VALUE;
            } else {
               mode = Leanback.VALUE;
            }

            return mode;
         }
         case 25:
            // Cases 25 and 26 differ only in the flag value passed to ActionTable.setFlags: 0 for
            // SET_FLAGS_OFF and 1 for SET_FLAGS_ON.
            ActionTable.setFlags((PointerData)value, 0);
            return Unit.INSTANCE;
         case 26:
            ActionTable.setFlags((PointerData)value, 1);
            return Unit.INSTANCE;
         case 27: {
            // Converts the packed colour to the SRGB space first, then splits the converted long
            // into four parts, read as left, top, right and bottom, for the new Bounds.
            long converted = ColorValue.toColorSpace(((ColorValue)value).value, ColorSpaceTable.SRGB);
            return new Bounds(ColorValue.getLeft(converted), ColorValue.getTop(converted), ColorValue.getRight(converted), ColorValue.getBottom(converted));
         }
         case 28:
            ((Number)value).longValue();
            return Unit.INSTANCE;
         default:
            // Reached by index 29 and by any index outside 0 to 28; returns true unless the holder
            // is a DelegatingHolder, and true for null.
            return !((LocalHolder) value instanceof DelegatingHolder);
      }
   }

   /**
    * Every constant passes arity 1, matching Function1, and a distinct index from 0 to 29 in
    * declaration order.
    */
   public static final ComposeLambdaSwitch IGNORE_POINTER_DATA = new ComposeLambdaSwitch(1, 0);
   public static final ComposeLambdaSwitch IGNORE_CONFIGURATION = new ComposeLambdaSwitch(1, 1);
   public static final ComposeLambdaSwitch ALWAYS_TRUE = new ComposeLambdaSwitch(1, 2);
   public static final ComposeLambdaSwitch ALWAYS_FALSE = new ComposeLambdaSwitch(1, 3);
   public static final ComposeLambdaSwitch HAS_ACTION_ON = new ComposeLambdaSwitch(1, 4);
   public static final ComposeLambdaSwitch SET_FLAG_ACTION = new ComposeLambdaSwitch(1, 5);
   public static final ComposeLambdaSwitch IGNORE_LONG = new ComposeLambdaSwitch(1, 6);
   public static final ComposeLambdaSwitch DISCARD_LONG = new ComposeLambdaSwitch(1, 7);
   public static final ComposeLambdaSwitch IGNORE_PLACEMENT = new ComposeLambdaSwitch(1, 8);
   public static final ComposeLambdaSwitch SET_MARK_ACTION = new ComposeLambdaSwitch(1, 9);
   public static final ComposeLambdaSwitch DISCARD_PLACEMENT = new ComposeLambdaSwitch(1, 10);
   public static final ComposeLambdaSwitch POST_DISPATCH = new ComposeLambdaSwitch(1, 11);
   public static final ComposeLambdaSwitch SKIP_PLACEMENT = new ComposeLambdaSwitch(1, 12);
   public static final ComposeLambdaSwitch DISCARD_POINTER_DATA = new ComposeLambdaSwitch(1, 13);
   public static final ComposeLambdaSwitch IGNORE_VIEW = new ComposeLambdaSwitch(1, 14);
   public static final ComposeLambdaSwitch PASS_BOOLEAN = new ComposeLambdaSwitch(1, 15);
   public static final ComposeLambdaSwitch ECHO_BOOLEAN = new ComposeLambdaSwitch(1, 16);
   public static final ComposeLambdaSwitch NOT_PARAGRAPH_SPAN = new ComposeLambdaSwitch(1, 17);
   public static final ComposeLambdaSwitch SYNC_OWNER = new ComposeLambdaSwitch(1, 18);
   public static final ComposeLambdaSwitch IGNORE_TABLE = new ComposeLambdaSwitch(1, 19);
   public static final ComposeLambdaSwitch DISCARD_TABLE = new ComposeLambdaSwitch(1, 20);
   public static final ComposeLambdaSwitch APPLY_DRAW_PARAMS = new ComposeLambdaSwitch(1, 21);
   public static final ComposeLambdaSwitch DROP_PLACEMENT = new ComposeLambdaSwitch(1, 22);
   public static final ComposeLambdaSwitch ACCEPT_PLACEMENT = new ComposeLambdaSwitch(1, 23);
   public static final ComposeLambdaSwitch DEVICE_MODE = new ComposeLambdaSwitch(1, 24);
   public static final ComposeLambdaSwitch SET_FLAGS_OFF = new ComposeLambdaSwitch(1, 25);
   public static final ComposeLambdaSwitch SET_FLAGS_ON = new ComposeLambdaSwitch(1, 26);
   public static final ComposeLambdaSwitch TO_BOUNDS = new ComposeLambdaSwitch(1, 27);
   public static final ComposeLambdaSwitch SKIP_LONG = new ComposeLambdaSwitch(1, 28);
   public static final ComposeLambdaSwitch NOT_DELEGATING_HOLDER = new ComposeLambdaSwitch(1, 29);

   /**
    * The arity goes to Lambda, and the index is stored unchecked, so an out-of-range value selects
    * the default branch.
    */
   public ComposeLambdaSwitch(int arity, int index) {
      super(arity);
      this.$id$lambdaIndex = index;
   }
}
