/*
 * Single-method contract for anything whose orientation is set from an int.
 */
package unnamed;

public interface Orientable {
   void setOrientation(int orientation);
}
