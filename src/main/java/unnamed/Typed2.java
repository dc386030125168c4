/*
 * Declares a single accessor that returns an int type.
 */
package unnamed;

public interface Typed2 {
    int getType();
}
