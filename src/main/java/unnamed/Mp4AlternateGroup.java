/*
 * A value type wrapping one int group number, where equality and hashing both depend on that
 * number alone, so equal instances always hash alike.
 */
package unnamed;

public final class Mp4AlternateGroup implements Coordinate {

  public final int group;

  public Mp4AlternateGroup(int group) {
    this.group = group;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // Subclasses cannot occur because the class is final, so instanceof is an exact type check
    // here.
    if (!(other instanceof Mp4AlternateGroup)) {
      return false;
    }
    Mp4AlternateGroup that = (Mp4AlternateGroup) other;
    return this.group == that.group;
  }

  @Override
  public final int hashCode() {
    // The group number is the hash, e.g. group 3 hashes to 3.
    return this.group;
  }

  /**
   * Generates a string representation of this object.
   *
   * @return string representation
   */
  @Override
  public final String toString() {
    return "Mp4AlternateGroup: " + this.group;
  }

}
