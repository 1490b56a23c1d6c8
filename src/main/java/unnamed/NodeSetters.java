/*
 * Static fields that hand out the node factory and setters from ComposeUiNodeSetters, each under
 * several names. Every alias holds the very same function object as the field it copies, so
 * whichever name a caller uses, it gets the same instance. The private constructor means the class
 * is only a holder.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Static holder: ComposeUiNode.Companion's node constructor and setters (the same values as
// ComposeUiNodeSetters, under this holder's names).
public final class NodeSetters {
    private NodeSetters() {
    }

    public static final Function0<ComposeUiNode> CONSTRUCTOR = ComposeUiNodeSetters.CONSTRUCTOR;
    /**
     * Aliases are declared after the field they copy, because Java rejects a forward reference by
     * simple name in a static initializer.
     */
    public static final Function0<ComposeUiNode> constructor = CONSTRUCTOR;
    public static final Function0<ComposeUiNode> factory = CONSTRUCTOR;

    public static final Function2<ComposeUiNode, Modifier, Unit> SET_MODIFIER = ComposeUiNodeSetters.SET_MODIFIER;
    public static final Function2<ComposeUiNode, Modifier, Unit> setModifier = SET_MODIFIER;

    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SET_LOCALS = ComposeUiNodeSetters.SET_COMPOSITION_LOCAL_MAP;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = SET_LOCALS;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setCompositionLocals = SET_LOCALS;

    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SET_MEASURE_POLICY = ComposeUiNodeSetters.SET_MEASURE_POLICY;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = SET_MEASURE_POLICY;

    public static final Function2<ComposeUiNode, Integer, Unit> SET_KEY_HASH = ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH;
    public static final Function2<ComposeUiNode, Integer, Unit> setKeyHash = SET_KEY_HASH;
    public static final Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = SET_KEY_HASH;
}
