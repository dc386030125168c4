/*
 * Adds no members; it is a final, concrete ViewWrapperBase.
 */
package unnamed;

public final class ViewWrapper extends ViewWrapperBase {
}
