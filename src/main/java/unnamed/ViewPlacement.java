/*
 * Enumerates three placements: parent, obstruction and underlying view.
 */
package unnamed;

public enum ViewPlacement {
  PARENT_VIEW,
  OBSTRUCTION_VIEW,
  UNDERLYING_VIEW
}
