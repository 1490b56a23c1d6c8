package unnamed;

import java.util.NoSuchElementException;

public final class PersistentVectorIterator extends BoundedListIterator {

  public final Object[] tail;
  public final ImmutableListTrieIterator trieIterator;

  public PersistentVectorIterator(Object[] root, Object[] tail,
                                  int index, int size, int shiftSteps) {
    super(index, size, 1);
    this.tail = tail;
    // Number of elements held in the trie; the rest live in the tail
    int rootSize = (size - 1) & ~0x1f;
    // For example, size 33 gives rootSize 32. Size 32 gives 0, so a full last block of 32 stays in
    // the tail.
    trieIterator = new ImmutableListTrieIterator(root,
            (index > rootSize) ? rootSize : index, rootSize, shiftSteps);
  }

  @Override
  public final Object next() {
    if (!hasNext())
      throw new NoSuchElementException();
    if (trieIterator.hasNext()) {
      index++;
      return trieIterator.next();
    } else {
      // The trie's size is subtracted to turn the overall index into a tail position.
      return tail[index++ - trieIterator.size];
    }
  }

  @Override
  public final Object previous() {
    if (!hasPrevious())
      throw new NoSuchElementException();
    if (index > trieIterator.size) {
      return tail[--index - trieIterator.size];
    } else {
      index--;
      return trieIterator.previous();
    }
  }

}
