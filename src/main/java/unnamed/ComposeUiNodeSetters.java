/*
 * Exposes the node factory and four property setters of ComposeUiNode.Companion as static fields,
 * read once when the class initialises. Every field in a group refers to the same function object
 * as that group's first field. The many names therefore create no extra instances and compare
 * equal by identity.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Static holder: ComposeUiNode.Companion's node constructor and setters, under the names the
// layout call sites use.
public final class ComposeUiNodeSetters {
    /**
     * No instances are made; every member is static.
     */
    private ComposeUiNodeSetters() {
    }

    /**
     * Calling invoke creates a new ComposeUiNode, which the setters below take as their first
     * argument.
     */
    public static final Function0<ComposeUiNode> CONSTRUCTOR = ComposeUiNode.Companion.getConstructor();
    /**
     * Aliases are declared after the field they copy, and static initialisers run in text order;
     * moving one above its source would leave it null.
     */
    public static final Function0<ComposeUiNode> constructor = CONSTRUCTOR;
    public static final Function0<ComposeUiNode> factory = CONSTRUCTOR;
    public static final Function0<ComposeUiNode> nodeFactory = CONSTRUCTOR;
    public static final Function0<ComposeUiNode> c = CONSTRUCTOR;

    /**
     * Each setter is a Function2 whose invoke takes the node first and the value second and
     * returns Unit.
     */
    public static final Function2<ComposeUiNode, Modifier, Unit> SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
    public static final Function2<ComposeUiNode, Modifier, Unit> setModifier = SET_MODIFIER;
    public static final Function2<ComposeUiNode, Modifier, Unit> d = SET_MODIFIER;

    /**
     * Stores resolved composition locals on the node, such as the map a Composer reports as
     * current.
     */
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SET_COMPOSITION_LOCAL_MAP = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> SET_LOCAL_MAP = SET_COMPOSITION_LOCAL_MAP;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setCompositionLocalMap = SET_COMPOSITION_LOCAL_MAP;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocalMap = SET_COMPOSITION_LOCAL_MAP;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> setLocals = SET_COMPOSITION_LOCAL_MAP;
    public static final Function2<ComposeUiNode, CompositionLocalMap, Unit> e = SET_COMPOSITION_LOCAL_MAP;

    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> setMeasurePolicy = SET_MEASURE_POLICY;
    public static final Function2<ComposeUiNode, MeasurePolicy, Unit> f = SET_MEASURE_POLICY;

    /**
     * The value is typed as Integer, so a Java caller's int key hash is boxed before invoke.
     */
    public static final Function2<ComposeUiNode, Integer, Unit> SET_COMPOSITE_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = SET_COMPOSITE_KEY_HASH;
    public static final Function2<ComposeUiNode, Integer, Unit> setCompositeKey = SET_COMPOSITE_KEY_HASH;
    public static final Function2<ComposeUiNode, Integer, Unit> SET_KEY_HASH = SET_COMPOSITE_KEY_HASH;
    public static final Function2<ComposeUiNode, Integer, Unit> setKeyHash = SET_COMPOSITE_KEY_HASH;
    public static final Function2<ComposeUiNode, Integer, Unit> g = SET_COMPOSITE_KEY_HASH;
}
