package unnamed;

import androidx.compose.ui.node.ParentDataModifierNode;
import androidx.compose.ui.unit.Density;

/**
 * Compose's ParentDataModifierNode for nodes whose parent data does not depend on the density:
 * modifyParentData gets the data the nodes further out produced (or null) and returns the data to
 * hand on to the parent layout.
 */
public interface ParentDataProvider extends ParentDataModifierNode {
    Object modifyParentData(Object parentData);

    @Override
    default Object modifyParentData(Density density, Object parentData) {
        return modifyParentData(parentData);
    }
}
