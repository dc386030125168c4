/*
 * Supplies an object on demand through a single provide method.
 */
package unnamed;

public interface Provider2 {
    Object provide();
}
