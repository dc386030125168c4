/*
 * A shared MarkerAnnotation instance with no members: it equals any MarkerAnnotation, hashes to 0
 * as a memberless annotation must, and prints as "@" plus the type name and "()".
 */
package unnamed;

public final class EmptyAnnotation implements MarkerAnnotation {
   public static final EmptyAnnotation INSTANCE = new EmptyAnnotation();

   @Override
   public final Class annotationType() {
      return MarkerAnnotation.class;
   }

   @Override
   public final boolean equals(Object other) {
      return other instanceof MarkerAnnotation;
   }

   @Override
   public final int hashCode() {
      return 0;
   }

   @Override
   public final String toString() {
      return "@" + MarkerAnnotation.class.getName() + "()";
   }
}
