/*
 * Holds two callbacks in one Function1 class, chosen by kind, which each constructor sets. Kind 0
 * prepares the DrawParams and, when the ValueSupplier yields true, draws the BitmapConfigInspector
 * with the constructor's last argument, flipped horizontally when traced is set. Kind 1 runs an
 * AnimationStop over the PlacementBase with its mirrored flag raised for the call, then reads the
 * MutableState. invoke casts the shared Object fields back to each kind's types.
 */
package unnamed;

import java.util.ArrayList;
import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TraceBlock extends Lambda implements Function1 {
    public final int kind;
    public final Object source;
    public final boolean traced;
    public final Object target;
    public final Object extra;

    public TraceBlock(ValueSupplier valueSupplier, boolean z, BitmapConfigInspector bitmapConfigInspector, td brush) {
        super(1);
        this.kind = 0;
        this.source = valueSupplier;
        this.traced = z;
        this.target = bitmapConfigInspector;
        this.extra = brush;
    }

    public TraceBlock(MutableState state, ArrayList arrayList, List list, boolean z) {
        super(1);
        this.kind = 1;
        this.source = state;
        this.target = arrayList;
        this.extra = list;
        this.traced = z;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        boolean z = this.traced;
        Object obj2 = this.source;
        Object obj3 = this.extra;
        Object obj4 = this.target;
        // Any kind other than 0 takes the default branch; only the two constructors set kind.
        switch (i) {
            case 0:
                DrawParams drawParams = (DrawParams) obj;
                drawParams.prepare();
                // When the supplier yields false nothing is drawn, but prepare has already run.
                if (((Boolean) ((ValueSupplier) obj2).get()).booleanValue()) {
                    if (z) {
                        // draw horizontally mirrored around the scope's pivot
                        CanvasDrawScope canvasDrawScope = drawParams.drawScope;
                        long jCur = canvasDrawScope.cur();
                        Repository repositoryD = canvasDrawScope.d;
                        long jOf = repositoryD.getState();
                        // The state read before acquiring is handed to Strings2.release in
                        // finally, so release runs even if drawing throws.
                        repositoryD.getLock().acquire();
                        try {
                            ((WriterTag) repositoryD.tracker).scale(-1.0f, 1.0f, jCur);
                            DrawUtils.draw(drawParams, (BitmapConfigInspector) obj4, (td) obj3);
                        } finally {
                            Strings2.release(repositoryD, jOf);
                        }
                    } else {
                        DrawUtils.draw(drawParams, (BitmapConfigInspector) obj4, (td) obj3);
                    }
                }
                return Unit.INSTANCE;
            default:
                PlacementBase placementBase = (PlacementBase) obj;
                AnimationStop animationStopEx = new AnimationStop((ArrayList) obj4, (List) obj3, z);
                // mirrored is raised only around the AnimationStop call and lowered again
                // afterwards.
                placementBase.mirrored = true;
                animationStopEx.invoke(placementBase);
                placementBase.mirrored = false;
                ((MutableState) obj2).getValue();
                return Unit.INSTANCE;
        }
    }
}
