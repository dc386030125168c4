/*
 * Pairs a file name with its raw bytes and compares by content: two instances are equal when their
 * names match and their arrays hold the same bytes. hashCode mixes the same two parts, so equal
 * objects hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class NamedFileContents extends FileContents {
   public final String filename;
   public final byte[] contents;

   public NamedFileContents(String filename, byte[] contents) {
      this.filename = filename;
      this.contents = contents;
   }

   @Override
   public final String toString() {
      String name = this.filename;
      // Arrays.toString prints the bytes as signed decimals, for example [1, -2], so large
      // contents make a long string.
      String data = Arrays.toString(this.contents);
      return "File{filename=" + name + ", contents=" + data + "}";
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other == this) {
         result = true;
      } else if (other instanceof FileContents) {
         FileContents entry = (FileContents)other;
         NamedFileContents named = (NamedFileContents)entry;
         if (this.filename.equals(named.filename)) {
            byte[] otherContents;
            if (entry instanceof NamedFileContents) {
               otherContents = ((NamedFileContents)entry).contents;
            } else {
               otherContents = named.contents;
            }

            // Arrays.equals compares element by element, so two separate arrays with the same
            // bytes count as equal.
            if (Arrays.equals(this.contents, otherContents)) {
               result = true;
               return result;
            }
         }

         result = false;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Mixes the name hash and the content hash with the constant 1000003; using Arrays.hashCode
      // keeps it consistent with the content-based equals.
      return (this.filename.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(this.contents);
   }
}
