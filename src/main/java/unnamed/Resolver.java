package unnamed;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.DelegatableNode;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

// Foundation's BringIntoViewParent as a node: brings a child's rect (from the Function0) into view.
public interface Resolver extends DelegatableNode {
	/**
	 * The continuation argument lets implementations suspend while resolving.
	 */
	Object resolve(LayoutCoordinates layoutProvider, Function0 lazyProvider, ContinuationImpl interceptingContinuation);
}
