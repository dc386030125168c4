/*
 * Block node for a thematic break that carries a non-null type and compares, hashes and prints by
 * that type alone, so two breaks of the same type are equal.
 */
package unnamed;

public final class ThematicBreakBlock extends BlockNode {
   public final ThematicBreakType type;

   public ThematicBreakBlock(ThematicBreakType type) {
      super();
      // Throws NullPointerException for a null type.
      type.getClass();
      this.type = type;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ThematicBreakBlock)) {
         return false;
      } else {
         ThematicBreakBlock block = (ThematicBreakBlock)other;
         return this.type == block.type;
      }
   }

   @Override
   public int hashCode() {
      return this.type.hashCode();
   }

   @Override
   public String toString() {
      return "ThematicBreak(type=" + this.type + ")";
   }
}
