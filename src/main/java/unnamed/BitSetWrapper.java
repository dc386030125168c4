/*
 * Wraps a BitSet so it can be iterated, compared by value and copied. The constructor stores the
 * given set itself, while clone copies the bits into a new set. EMPTY wraps an empty BitSet.
 */
package unnamed;

import java.util.BitSet;
import java.util.Iterator;

public final class BitSetWrapper implements Iterable {
  public static final BitSetWrapper EMPTY = new BitSetWrapper(new BitSet());
  public final BitSet bits;

  public BitSetWrapper(BitSet bitSet) {
    this.bits = bitSet;
  }

  @Override
  public final Object clone() {
    return new BitSetWrapper((BitSet) this.bits.clone());
  }

  @Override
  public final boolean equals(Object o) {
    if (this == (o)) return true;
    if ((o) == null) return false;
    // Exact class check, not instanceof, so a subclass instance is never equal.
    if (BitSetWrapper.class != (o).getClass()) return false;
    final BitSetWrapper bs = (BitSetWrapper) o;
    if (this.bits == null) {
      return bs.bits == null;
    } else return this.bits.equals(bs.bits);
  }

  @Override
  public final int hashCode() {
    final int prime = 31;
    int result = 1;
    // Follows the null handling of equals; a null set hashes to 31, otherwise the result is 31
    // plus the BitSet hash.
    result = prime * result + ((this.bits == null) ? 0 : this.bits.hashCode());
    return result;
  }

  @Override
  public final Iterator iterator() {
    return new BitSetIterator(this);
  }

  @Override
  public final String toString() {
    return this.bits.toString();
  }
}
