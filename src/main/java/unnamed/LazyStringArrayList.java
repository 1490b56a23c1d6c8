/*
 * List of strings whose backing entries may stay as String, ByteString or byte[] until they are
 * read. get decodes an entry as UTF-8 and stores the String back only when the bytes pass the
 * UTF-8 check, so later reads skip decoding. Mutators call ensureIsMutable first and then bump
 * modCount. The no-argument constructor builds an instance flagged immutable over an empty list;
 * the other constructors wrap an ArrayList in a mutable instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * An implementation of {@link LazyStringList} that wraps an ArrayList. Each entry in the ArrayList
 * is a {@link String}, a {@link ByteString} or a byte array.
 */
public final class LazyStringArrayList extends AbstractProtocolList<String> implements LazyStringList,
    RandomAccess {

  public LazyStringArrayList() {
    // False marks this instance immutable for the superclass checks, and the backing list itself
    // is also an immutable empty list.
    super(false);
    this.list = Collections.emptyList();
  }

  public LazyStringArrayList(int initialCapacity) {
    this(new ArrayList<Object>(initialCapacity));
  }

  /**
   * The given list is wrapped, not copied, so later changes to it show through this object.
   */
  public LazyStringArrayList(ArrayList<Object> list) {
    super(true);
    this.list = list;
  }

  static {
    new LazyStringArrayList();
  }

  @Override
  public void add(int index, String element) {
    ensureIsMutable();
    list.add(index, element);
    modCount++;
  }

  @Override
  public boolean addAll(Collection<? extends String> c) {
    return addAll(size(), c);
  }

  @Override
  public boolean addAll(int index, Collection<? extends String> c) {
    ensureIsMutable();

    Collection<?> collection = c;
    // Another lazy list contributes its raw entries, bytes included, so nothing is decoded during
    // the copy.
    if (collection instanceof LazyStringList) {
      collection = ((LazyStringList) collection).getUnmodifiableList();
    }
    boolean ret = list.addAll(index, collection);
    modCount++;
    return ret;
  }

  @Override
  public void clear() {
    ensureIsMutable();
    list.clear();
    modCount++;
  }

  @Override
  public void addByteString(ByteString element) {
    ensureIsMutable();
    list.add(element);
    modCount++;
  }

  @Override
  public ProtocolList mutableCopyWithCapacity(int capacity) {
    // The capacity must hold every current entry; the copy holds the same undecoded entries in a
    // new mutable instance.
    if (capacity < size()) {
      throw new IllegalArgumentException();
    }
    ArrayList<Object> newList = new ArrayList<Object>(capacity);
    newList.addAll(list);
    return new LazyStringArrayList(newList);
  }

  @Override
  public LazyStringList getUnmodifiableView() {
    // A mutable list is handed out behind a read-only wrapper; an immutable one can be returned as
    // is.
    return isMutable ? new UnmodifiableLazyStringList(this) : this;
  }

  @Override
  public String get(int index) {
    Object o = list.get(index);
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ByteString) {
      ByteString bs = (ByteString) o;
      String s = asString(bs);
      // Only an ArrayByteString exposes its bytes for the check; any other subtype is returned
      // as decoded without caching.
      if (!(bs instanceof ArrayByteString)) {
        return s;
      }
      ArrayByteString literal = (ArrayByteString) bs;
      int offset = literal.offset();
      // Cache the decoded string only when the bytes are valid UTF-8.
      if (Utf8.processor.checkUtf8State(offset, literal.bytes, literal.size() + offset) == 0) {
        // The cached String replaces the raw entry without bumping modCount, so a read does not
        // count as a modification.
        list.set(index, s);
      }
      return s;
    } else {
      byte[] ba = (byte[]) o;
      String s = new String(ba, TextEncoding.UTF_8);
      if (Utf8.processor.checkUtf8State(0, ba, ba.length) == 0) {
        list.set(index, s);
      }
      return s;
    }
  }

  @Override
  public Object getRaw(int index) {
    return list.get(index);
  }

  @Override
  public int size() {
    return list.size();
  }

  @Override
  public String remove(int index) {
    ensureIsMutable();
    Object o = list.remove(index);
    modCount++;
    // The removed entry is decoded for the caller but not cached anywhere.
    return asString(o);
  }

  @Override
  public String set(int index, String s) {
    ensureIsMutable();
    return asString(list.set(index, s));
  }


  @Override
  public List<?> getUnmodifiableList() {
    return Collections.unmodifiableList(list);
  }

  /**
   * Decodes an entry without caching it; an empty ByteString yields "" without touching its bytes.
   */
  private static String asString(Object o) {
    if (o instanceof String) {
      return (String) o;
    } else if (o instanceof ByteString) {
      ByteString bs = (ByteString) o;
      if (bs.size() == 0) {
        return "";
      }
      ArrayByteString literal = (ArrayByteString) bs;
      return new String(literal.bytes, literal.offset(), literal.size(), TextEncoding.UTF_8);
    } else {
      return new String((byte[]) o, TextEncoding.UTF_8);
    }
  }

  /**
   * Raw backing storage with mixed element types, so reads must go through get or asString to
   * obtain Strings.
   */
  public final List list;
}
