/*
 * Both constructors pass 0 to the superclass; the int argument is ignored.
 */
package unnamed;

import kotlin.LazyKt__LazyJVMKt;

public class LazyBase extends LazyKt__LazyJVMKt {
   public LazyBase() {
      super(0);
   }

   public LazyBase(int i) {
      super(0);
   }
}
