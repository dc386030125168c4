/*
 * Base type whose two constructors both pass 0 to CoroutineIntrinsics.
 */
package unnamed;

public class DefaultBase extends CoroutineIntrinsics {
   public DefaultBase() {
      super(0);
   }

   public DefaultBase(int value) {
      super(0);
   }
}
