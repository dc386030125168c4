/*
 * Contract for a list of primitive booleans that can be frozen with makeImmutable.
 */
package unnamed;

public interface BooleanList extends ModifiableList {
   void addBoolean(boolean value);

   boolean getBoolean(int index);

   @Override
   boolean isModifiable();

   @Override
   void makeImmutable();

   /**
    * Returns a BooleanList so copies keep the boolean accessors.
    */
   @Override
   BooleanList mutableCopyWithCapacity(int capacity);

   boolean setBoolean(int index, boolean value);
}
