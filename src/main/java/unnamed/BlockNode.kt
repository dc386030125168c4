package unnamed

/**
 * A block of an article body as the HTML body parser builds it: a container of blocks, a thematic
 * break, an embedded video and the like.
 */
abstract class BlockNode
