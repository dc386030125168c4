/*
 * A final BaseState subclass that adds no fields or behavior.
 */
package unnamed;

public final class EmptyBaseState extends BaseState {
}
