/*
 * A MethodEntry subtype with no state of its own; every argument goes to the superclass.
 */
package unnamed;

public final class FallbackEntry extends MethodEntry {
   public FallbackEntry(String methodName, int startPc, int address) {
      super(methodName, startPc, address);
   }
}
