/*
 * Abstract singly linked node carrying a long key; subclasses define linking and re-keying.
 */
package unnamed;

public abstract class ChainNode2 {
    public ChainNode2 next;
    public long key;

    public ChainNode2(long j) {
        this.key = j;
    }

    public abstract void linkNext(ChainNode2 chainNode2);

    public abstract ChainNode2 withKey(long j);
}
