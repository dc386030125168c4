/*
 * Supplier contract with a single no-argument get that returns any object.
 */
package unnamed;

public interface ValueProvider3 {
   Object get();
}
