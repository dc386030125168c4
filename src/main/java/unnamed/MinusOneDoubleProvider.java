/*
 * DoubleProvider whose getDouble returns -1.0 for every kind value.
 */
package unnamed;

public final class MinusOneDoubleProvider implements DoubleProvider {
   public final int kind;

   public MinusOneDoubleProvider(int kind) {
      this.kind = kind;
   }

   @Override
   public final double getDouble() {
      switch(this.kind) {
      case 0:
      default:
         return -1.0D;
      }
   }
}
