/*
 * Value object pairing a captured string with its IntRange. Equality compares both fields through
 * hT.m, and the hash is the value's hash times 31 plus the range's hash.
 */
package unnamed;

import kotlin.ranges.IntRange;

public final class MatchGroup {

  /** The captured value. */
  public final String value;

  /** The range of the captured value. */
  public final IntRange range;

  public MatchGroup(String value, IntRange range) {
    this.value = value;
    this.range = range;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof MatchGroup)) {
      return false;
    }
    MatchGroup that = (MatchGroup) other;
    if (!hT.m(this.value, that.value)) {
      return false;
    }
    if (!hT.m(this.range, that.range)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Both fields are dereferenced directly, so hashCode throws NullPointerException if either
    // field is null.
    return this.range.hashCode() + (this.value.hashCode() * 31);
  }

  public final String toString() {
    return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
  }
}
