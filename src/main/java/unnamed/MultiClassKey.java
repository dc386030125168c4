/*
 * Value key of two required classes and an optional third, with equals and hashCode over all three
 * so it can index hash-based maps.
 */
package unnamed;

public final class MultiClassKey {
  /**
   * Fields are public and mutable; changing one while the key sits in a hash map leaves it under
   * its old hash.
   */
  public Class<?> first;
  public Class<?> second;
  public Class<?> third;

  public MultiClassKey() {}

  public MultiClassKey(
      Class<?> first, Class<?> second, Class<?> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    MultiClassKey that = (MultiClassKey) o;

    // first and second must be non-null here, or equals throws NullPointerException.
    if (!first.equals(that.first)) return false;
    if (!second.equals(that.second)) return false;
    return Equality.areEqual(third, that.third);
  }

  @Override
  public int hashCode() {
    int result = first.hashCode();
    result = 31 * result + second.hashCode();
    result = 31 * result + (third != null ? third.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
  }
}
