/*
 * Single-method interface that produces a byte array from a range of a source array.
 */
package unnamed;

public abstract interface ByteCopier {
  public abstract byte[] copyFrom(byte[] from, int offset, int length);
}
