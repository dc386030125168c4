package unnamed;

/**
 * Adds no members; all behaviour comes from ChainedElement.
 */
public final class DefaultChainedElement extends ChainedElement {}
