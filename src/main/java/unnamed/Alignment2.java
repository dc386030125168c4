/*
 * Enum with three constants, LEFT, CENTER and RIGHT, in that order.
 */
package unnamed;

public enum Alignment2 {
    LEFT,
    CENTER,
    RIGHT
}
