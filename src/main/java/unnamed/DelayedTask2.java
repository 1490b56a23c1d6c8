/*
 * A node that keeps mutable size, brush and keyboard options and delegates its drawing to a
 * ContentDrawNode built in the constructor.
 */
package unnamed;

public final class DelayedTask2 extends TransferBase {

    public BorderCache borderCache;
    public float size;
    public SolidBrush brush;
    public KeyboardOptions2 keyboardOptions;

    public final ContentDrawNode drawNode;

    public DelayedTask2(float size,
                        SolidBrush brush,
                        KeyboardOptions2 keyboardOptions) {
        this.size = size;
        this.brush = brush;
        this.keyboardOptions = keyboardOptions;

        NodeLambda callback = new NodeLambda(4, this);

        ContentDrawNode node = new ContentDrawNode(new CacheScope(), callback);
        // The draw node is registered with delegate before it is stored in drawNode, and its
        // callback is bound to this instance.
        delegate(node);
        drawNode = node;
    }
}
