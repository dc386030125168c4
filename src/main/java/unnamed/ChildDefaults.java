/*
 * Declares no members of its own, so it behaves exactly as ChainedElement does.
 */
package unnamed;

public final class ChildDefaults extends ChainedElement {
}
