/*
 * Modifier node that writes its radius and enabled flag into layout parent data. It reuses an
 * incoming ShapeData, or creates one when the incoming object is null or of another type.
 */
package unnamed;

import androidx.compose.ui.Modifier;

public final class ShapeState extends Modifier.Node implements ParentDataProvider {
    public float radius;
    public boolean enabled;

    @Override
    public final Object modifyParentData(Object obj) {
        ShapeData shapeData;
        if (obj instanceof ShapeData) {
            shapeData = (ShapeData) obj;
        } else {
            shapeData = null;
        }
        if (shapeData == null) {
            shapeData = new ShapeData();
        }
        float f = this.radius;
        shapeData.radius = f;
        shapeData.enabled = this.enabled;
        return shapeData;
    }
}
