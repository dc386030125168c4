/*
 * Wraps one f65 instance that is fixed at construction.
 */
package unnamed;

public final class ConfigHolder {
   public final f65 delegate;

   public ConfigHolder(f65 delegate) {
      this.delegate = delegate;
   }
}
