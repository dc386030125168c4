/*
 * Wraps an UntypedValue and forwards toString to it; a null delegate makes toString throw.
 */
package unnamed;

public final class ValueWrapper {
   public final UntypedValue delegate;

   public ValueWrapper(UntypedValue apolloUntypedValue) {
      this.delegate = apolloUntypedValue;
   }

   @Override
   public final String toString() {
      return this.delegate.toString();
   }
}
