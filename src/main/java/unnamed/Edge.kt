package unnamed

/**
 * Pairs a node with its claim. The claim may be null.
 */
data class Edge(val node: Node, val claim: Claim?)
