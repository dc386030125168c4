/*
 * Final, concrete subclass of ChainedElement that adds no members.
 */
package unnamed;

public final class DefaultChainedElement extends ChainedElement
{
}
