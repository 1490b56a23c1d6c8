package unnamed;

import java.util.Iterator;

/**
 * Live iterator over an IterableLinkedMap's chain, from start to expectedEnd: kind 0 walks the
 * next links (head to tail), any other kind the prev links. The map hands it each node before
 * unlinking that node, so iteration goes on past removed entries.
 */
public final class ChainIterator extends EventHandler implements Iterator {
    public final int kind;
    public ChainNode nextNode;
    public ChainNode expectedEnd;

    public ChainIterator(ChainNode start, ChainNode expectedEnd, int kind) {
        this.kind = kind;
        this.expectedEnd = expectedEnd;
        this.nextNode = start;
    }

    private ChainNode forward(ChainNode node) {
        return kind == 0 ? node.next : node.prev;
    }

    private ChainNode backward(ChainNode node) {
        return kind == 0 ? node.prev : node.next;
    }

    // The node after nextNode, or null once the end is reached.
    private ChainNode following() {
        ChainNode node = nextNode;
        if (node == expectedEnd || expectedEnd == null) {
            return null;
        }
        return forward(node);
    }

    @Override
    public void handle(ChainNode node) {
        if (expectedEnd == node && node == nextNode) {
            nextNode = null;
            expectedEnd = null;
        }
        if (expectedEnd == node) {
            expectedEnd = backward(expectedEnd);
        }
        if (nextNode == node) {
            nextNode = following();
        }
    }

    @Override
    public boolean hasNext() {
        return nextNode != null;
    }

    @Override
    public Object next() {
        ChainNode result = nextNode;
        nextNode = following();
        return result;
    }
}
