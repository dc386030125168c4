/*
 * Names which view an anchor refers to: parent, obstruction or underlying.
 */
package unnamed;

public enum ViewAnchorType {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
