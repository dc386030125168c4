/*
 * Contract for returning bytes taken from a slice of a source array.
 */
package unnamed;

public interface ByteArrayCopier {
   byte[] copyFrom(byte[] source, int offset, int length);
}
