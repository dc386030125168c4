/*
 * Declares six block kinds; their ordinals follow the order listed below.
 */
package unnamed;

public enum BlockType {
    START_DEFINITION,
    LABEL,
    DESTINATION,
    START_TITLE,
    TITLE,
    PARAGRAPH
}
